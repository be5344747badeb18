/*
 * Play button handler for LockMusicDialog that reads the dialog's player and seek bar. It refuses
 * with a toast until the player exists and is prepared, restarts by seeking once playback has
 * completed, and otherwise toggles between pause and play.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.Toast;

import studio.britefen.audioedit.App;
import studio.britefen.audioedit.dialog.LockMusicDialog;

/**
 * LockMusicDialog 播放按钮监听器
 */
public class LockMusicPlayClickListener implements View.OnClickListener {

    public final LockMusicDialog dialog;

    public LockMusicPlayClickListener(LockMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if(dialog.player == null) {
            Toast.makeText(App.appContext, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if(!dialog.player.prepared) {
            Toast.makeText(App.appContext, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }

        if (dialog.player != null) {
            if (dialog.player.completed) {
                // After completion, a bar left at its maximum restarts from 0; any other position
                // resumes there, with progress scaled by 0.001 (e.g. 12500 becomes 12.5).
                if(dialog.binding.seekBar.getProgress() == dialog.binding.seekBar.getMax()) {
                    dialog.player.throttledSeek(0.0);
                } else {
                    dialog.player.throttledSeek(dialog.binding.seekBar.getProgress() * 0.001);
                }
            } else {
                if (dialog.player.started) {
                    dialog.player.pause();
                } else {
                    dialog.player.play();
                }
            }
        }
    }
}
