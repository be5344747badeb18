/*
 * Opens a delay dialog for one mix track, given the track's file name and current delay. Before
 * the dialog appears, the listener gets onCutClick. On confirm, the chosen delay is capped at one
 * hour, stored on the track, shown on the row and reported through onAddClick with the row
 * position.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;

import model.MixTrack;

import util.TimeFormatter;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.AdelayDialog;

public class MixDelayDialogClickListener implements View.OnClickListener {
    public final MixTrack track;
    public final MixAdapter.MixViewHolder holder;
    public final int position;
    public final MixAdapter adapter;

    public MixDelayDialogClickListener(MixAdapter adapter, MixTrack track, MixAdapter.MixViewHolder holder, int position) {
        this.adapter = adapter;
        this.track = track;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MixAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onCutClick();
        }
        AdelayDialog adelayDialog = new AdelayDialog(adapter.activity, R.style.progress_dialog, "设置延迟时间", FileUtils.getFileName(track.music.path), track.delay,
                new AdelayDialog.Listener() {
                    @Override
                    public void onConfirm(long startMillis) {
                        // The cap is 3,600,000 ms. A confirmed 4,000,000 is stored as 3,600,000,
                        // while smaller values pass unchanged.
                        if (startMillis >= (60L * 60L) * 1000L) {
                            startMillis = (60L * 60L) * 1000L;
                        }
                        track.delay = startMillis;
                        holder.binding.tvDelay.setText(TimeFormatter.formatTime(startMillis));
                        // The listener is read again at confirm time, since it may have changed
                        // while the dialog was open.
                        MixAdapter.Listener listener = adapter.listener;
                        if (listener != null) {
                            listener.onAddClick(position);
                        }
                    }
                });
        adelayDialog.show();
    }
}
