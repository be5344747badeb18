/*
 * Toggles playback for one finished-audio row, using the player and playing-row fields shared on
 * the adapter. On the current row, a completed player, or one neither completed nor started,
 * resumes from the seek bar position, a started one pauses, and a null player is created. On
 * another row, the old row's icon is reset first.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;

public class DoneItemClickListener implements View.OnClickListener {
    public final int position;
    public final Music music;
    public final DoneAdapter.DoneViewHolder holder;
    public final DoneAdapter adapter;

    public DoneItemClickListener(DoneAdapter adapter, int position, Music music, DoneAdapter.DoneViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.music = music;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (position == adapter.playingPosition) {
            if (adapter.player != null) {
                if (adapter.player.completed) {
                    DoneAdapter.playOrSeek(adapter, music, holder.binding.seekBar.getProgress());
                } else if (adapter.player.started) {
                    adapter.player.pause();
                } else {
                    DoneAdapter.playOrSeek(adapter, music, holder.binding.seekBar.getProgress());
                }
            } else {
                DoneAdapter.startPlayer(adapter, music, holder.binding.seekBar.getProgress());
            }
        } else {
            if (adapter.playingHolder != null) {
                adapter.playingHolder.binding.ivPlay.setImageResource(R.drawable.ic_play);
            }
            // Both fields are set before startPlayer, so the adapter's shared holder already
            // points at this row when playback begins.
            adapter.playingPosition = position;
            adapter.playingHolder = holder;
            DoneAdapter.startPlayer(adapter, music, adapter.playingHolder.binding.seekBar.getProgress());
        }
    }
}
