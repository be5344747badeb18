/*
 * Keeps the merge screen's video and background music in step with the seek bar. Each progress
 * change updates the time label. Only user drags seek the video. Pressing the bar pauses both
 * players if the video is playing. Releasing it restarts the video and seeks the music to the
 * matching point. The music player may be null when no music is chosen, so every use of it is
 * guarded.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.SeekBar;

import studio.britefen.audioedit.R;

import util.TimeFormatter;

public class AVMergeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AVMergeActivity activity;

    public AVMergeSeekListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.binding.timeText.setText(TimeFormatter.formatTime(progress));
        // Programmatic progress updates during playback are not user-driven and must not seek the
        // video back into itself.
        if (fromUser) {
            // 拖动视频
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.binding.playButton.setImageResource(R.drawable.ic_play);
            activity.mediaPlayer.pause();
            if (activity.musicPlayer != null)
                activity.musicPlayer.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!activity.mediaPlayer.isPlaying()) {
            activity.binding.playButton.setImageResource(R.drawable.ic_stop);
            activity.mediaPlayer.start();
        }
        if (activity.musicPlayer != null) {
            // Progress is in milliseconds and wraps by modulo past the music's length. For
            // example, 75000 ms over a 60000 ms track gives 15000 ms, so the music loops under a
            // longer video.
            long progress = activity.binding.seekBar.getProgress() > activity.music.duration ? activity.binding.seekBar.getProgress() % activity.music.duration : activity.binding.seekBar.getProgress();
            // throttledSeek takes seconds, hence the 0.001 factor.
            activity.musicPlayer.throttledSeek(progress * 0.001);
        }
    }
}
