/*
 * Writes the seek bar value straight into the track's music volume and shows it as a percentage on
 * the row label. Every progress change, from a drag or from code, notifies onVolumeChange with the
 * row position. The touch start and stop callbacks do nothing.
 */
package studio.britefen.audioedit.adapter;

import android.widget.SeekBar;

import model.MixTrack;

public class MixVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MixTrack track;
    public final MixAdapter.MixViewHolder holder;
    public final int position;
    public final MixAdapter adapter;

    public MixVolumeSeekBarListener(MixAdapter adapter, MixTrack track, MixAdapter.MixViewHolder holder, int position) {
        this.adapter = adapter;
        this.track = track;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        track.music.volume = progress;
        holder.binding.tvVolume.setText("音量：" + progress + "%");
        MixAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onVolumeChange(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
