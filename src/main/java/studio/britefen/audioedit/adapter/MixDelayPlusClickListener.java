/*
 * Raises one mix track's delay by 10 ms, up to a one-hour cap. It then refreshes the row's delay
 * label and reports onAddClick with the row position.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import model.MixTrack;

import util.TimeFormatter;

public class MixDelayPlusClickListener implements View.OnClickListener {
    public final MixTrack track;
    public final MixAdapter.MixViewHolder holder;
    public final int position;
    public final MixAdapter adapter;

    public MixDelayPlusClickListener(MixAdapter adapter, MixTrack track, MixAdapter.MixViewHolder holder, int position) {
        this.adapter = adapter;
        this.track = track;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long millis = track.delay + 10;
        // The cap is 3,600,000 ms: 3,599,995 plus 10 is clamped to 3,600,000, while 1000 simply
        // becomes 1010.
        if (millis >= (60L * 60L) * 1000L) {
            millis = (60L * 60L) * 1000L;
        }
        track.delay = millis;
        holder.binding.tvDelay.setText(TimeFormatter.formatTime(millis));
        MixAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onAddClick(position);
        }
    }
}
