/*
 * Keeps LockMusicDialog's time label in step with its seek bar, pauses the dialog's player while
 * the user drags, and seeks to the released position.
 */
package app.dialog.listener;

import android.widget.SeekBar;

import util.TimeFormatter;
import studio.britefen.audioedit.dialog.LockMusicDialog;

/**
 * LockMusicDialog 进度条监听器
 */
public class LockMusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final LockMusicDialog dialog;

    public LockMusicSeekBarListener(LockMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, programmatic ones included, since fromUser is not
        // checked.
        dialog.binding.timeText.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (dialog.player != null && dialog.player.started) {
            dialog.player.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is scaled by 0.001 before seeking, so 12500 seeks to 12.5.
        dialog.player.throttledSeek(dialog.binding.seekBar.getProgress() * 0.001);
    }
}
