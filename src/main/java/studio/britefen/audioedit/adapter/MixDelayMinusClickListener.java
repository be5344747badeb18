/*
 * Lowers one mix track's delay by 10 ms, never below zero. It then updates the row's delay label
 * and notifies the listener via onAddClick with the row position.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import model.MixTrack;

import util.TimeFormatter;

public class MixDelayMinusClickListener implements View.OnClickListener {
    public final MixTrack track;
    public final MixAdapter.MixViewHolder holder;
    public final int position;
    public final MixAdapter adapter;

    public MixDelayMinusClickListener(MixAdapter adapter, MixTrack track, MixAdapter.MixViewHolder holder, int position) {
        this.adapter = adapter;
        this.track = track;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long millis = track.delay - 10;
        // A delay of 5 gives -5, which is stored as 0; a delay of 250 becomes 240.
        if (millis <= 0L) {
            millis = 0L;
        }
        track.delay = millis;
        holder.binding.tvDelay.setText(TimeFormatter.formatTime(millis));
        MixAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onAddClick(position);
        }
    }
}
