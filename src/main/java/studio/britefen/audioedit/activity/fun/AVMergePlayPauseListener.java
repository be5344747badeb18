/*
 * Toggles the merge preview between playing and paused, keeping the video player and the optional
 * background music player in step and showing the stop icon while playing.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import studio.britefen.audioedit.R;

public class AVMergePlayPauseListener implements View.OnClickListener {
    public final AVMergeActivity activity;

    public AVMergePlayPauseListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the video player's state picks the branch; the music player just follows it.
        if (activity.mediaPlayer.isPlaying()) {
            activity.binding.playButton.setImageResource(R.drawable.ic_play);
            activity.mediaPlayer.pause();
            if (activity.musicPlayer != null) activity.musicPlayer.pause();
        } else {
            activity.binding.playButton.setImageResource(R.drawable.ic_stop);
            activity.mediaPlayer.start();
            if (activity.musicPlayer != null) activity.musicPlayer.play();
        }
    }
}
