/*
 * Passes the track's current delay, read at click time, to the adapter listener's onDelayChange.
 * No position is sent, and a null listener drops the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import model.MixTrack;

public class MixItemClickListener implements View.OnClickListener {
    public final MixTrack track;
    public final MixAdapter adapter;

    public MixItemClickListener(MixAdapter adapter, MixTrack track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        MixAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onDelayChange(track.delay);
        }
    }
}
