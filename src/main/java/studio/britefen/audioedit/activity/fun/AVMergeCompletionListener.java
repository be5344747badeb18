package studio.britefen.audioedit.activity.fun;

import android.media.MediaPlayer;

import studio.britefen.audioedit.R;

public class AVMergeCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AVMergeActivity activity;

    public AVMergeCompletionListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
        // The background music player is optional, so it is paused only if one exists; without
        // this it would keep playing after the video ends.
        if (activity.musicPlayer != null) {
            activity.musicPlayer.pause();
        }
    }
}
