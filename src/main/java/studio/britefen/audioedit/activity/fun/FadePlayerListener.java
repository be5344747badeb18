/*
 * Keeps the fade screen's play button, seek bar and time label in step with the preview player's
 * events. It also fills in the music duration when it is not yet known.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

public class FadePlayerListener implements WLMusicPlayer.Listener {
    public final FadeActivity activity;

    public FadePlayerListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
        // A pending nextRequested is cleared and playback jumps to the seek bar position; for
        // example, progress 12500 seeks to 12.5.
        if (activity.player.nextRequested) {
            activity.player.nextRequested = false;
            activity.player.seek(activity.binding.seekBar.getProgress() * 0.001);
        }
    }

    @Override
    public void onPaused() {
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onProgress() {
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
    }

    @Override
    public void onError(String s) {
        Toast.makeText(activity, "播放音频出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDurationReady(double duration) {
        // The reported duration is used only when none is known yet; for example, 3.2 becomes
        // 3200.
        if (activity.music.duration <= 0) {
            activity.music.duration = (long) (duration * 1000);
        }
    }

    @Override
    public void onTimeChanged(long l) {
        activity.binding.seekBar.setProgress((int) l);
    }

    @Override
    public void onCompleted() {
        // On completion the button, time label and seek bar all return to the start, so the next
        // play begins from zero.
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
        activity.binding.currentTimeText.setText(TimeFormatter.formatTime(0.0F));

        activity.binding.seekBar.setProgress(0);
    }
}
