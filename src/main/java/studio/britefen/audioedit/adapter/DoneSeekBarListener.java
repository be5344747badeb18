/*
 * Seek bar handler for one finished-audio row. Dragging pauses a started player, and releasing the
 * thumb plays or seeks from the dropped position. If the row was not the playing one, it first
 * becomes adapter.playingPosition and playingHolder, and a new player is started.
 */
package studio.britefen.audioedit.adapter;

import android.widget.SeekBar;

import util.TimeFormatter;

import studio.britefen.audioedit.bean.Music;

public class DoneSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DoneAdapter.DoneViewHolder holder;
    public final int position;
    public final Music music;
    public final DoneAdapter adapter;

    public DoneSeekBarListener(DoneAdapter adapter, DoneAdapter.DoneViewHolder holder, int position, Music music) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.music = music;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for programmatic progress updates as well as drags, so the time label follows
        // playback too.
        holder.binding.tvProgress.setText(TimeFormatter.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (adapter.player != null && adapter.player.started) {
            adapter.player.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release on the same row reuses an existing player; a null one means nothing was
        // started yet.
        if (position == adapter.playingPosition) {
            if (adapter.player != null) {
                DoneAdapter.playOrSeek(adapter, music, holder.binding.seekBar.getProgress());
            } else {
                DoneAdapter.startPlayer(adapter, music, holder.binding.seekBar.getProgress());
            }
        } else {
            adapter.playingPosition = position;
            adapter.playingHolder = holder;
            DoneAdapter.startPlayer(adapter, music, adapter.playingHolder.binding.seekBar.getProgress());
        }
    }
}
