/*
 * Mirrors the pitch screen player's state in its controls: the play/stop icon, the time label and
 * the seek bar. It also fills in the music's duration when that is unknown. When playback starts
 * with nextRequested set, it clears the flag and seeks to the seek bar position.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

import util.TimeFormatter;

public class PitchPlayerListener implements WLMusicPlayer.Listener {
    public final PitchActivity activity;

    public PitchPlayerListener(PitchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
        WLMusicPlayer player1 = activity.player;
        // The flag is cleared before seeking so the seek happens once. Progress in milliseconds
        // times 0.001 gives seconds.
        if (player1.nextRequested) {
            player1.nextRequested = false;
            player1.seek(activity.binding.seekBar.getProgress() * 0.001);
        }
    }

    @Override
    public void onPaused() {
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, "播放音频出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDurationReady(double seconds) {
        // Only a non-positive duration is overwritten. Seconds are converted to milliseconds, e.g.
        // 3.25 becomes 3250.
        if (activity.music.duration <= 0) {
            activity.music.duration = (long) (seconds * 1000);
        }
    }

    @Override
    public void onCompleted() {
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
        // On completion the label and bar return to zero so the next play starts from the
        // beginning of the display.
        activity.binding.timeText.setText(TimeFormatter.formatTime(0f));
        activity.binding.seekBar.setProgress(0);
    }

    @Override
    public void onProgress() {
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
    }

    @Override
    public void onTimeChanged(long timeMs) {
        // Bar progress is in milliseconds, matching timeMs.
        activity.binding.seekBar.setProgress((int) timeMs);
    }

}
