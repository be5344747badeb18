package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;

/**
 * Event listener for clicking on an item view of the audio track recyclerview
 *
 */
class SoundClickListener implements View.OnClickListener {

    private final SoundRecyclerViewAdapter.MainViewHolder holder;
    private final View view;

    /**
     * Constructor
     *
     * @param mainViewHolder, the current instance of SoundRecyclerViewAdapter.MainViewHolder
     * @param soundAdapter, an instance of SoundRecyclerViewAdapter
     * @param vw, the current view of the item
     */
    public SoundClickListener(SoundRecyclerViewAdapter.MainViewHolder mainViewHolder, SoundRecyclerViewAdapter soundAdapter, View vw) {
        holder = mainViewHolder;
        view = vw;
    }

    /**
     * click the listener
     *
     * @param v the current view of the item
     */
    @Override
    public void onClick(View v) {
        if (SoundRecyclerViewAdapter.getLaneClickListener(holder.adapter) != null) {
            // Hidden views and holders with no adapter position (-1) are ignored. Without the
            // position check, get(-1) would throw.
            if(view.getVisibility() != View.VISIBLE) return;
            if(holder.getAdapterPosition() == -1) return;

            SoundItemHolder.SoundItem item =
                    SoundRecyclerViewAdapter.getItemHolder(holder.adapter).getItems().get(holder.getAdapterPosition());
            // Fires only for a lane with assets when the selected asset is on this lane or the
            // lane is muted. The call sends -1 with the lane index.
            if (item.track.assets.size() > 0) {
                if ((SoundRecyclerViewAdapter.getViewModel(holder.adapter).getSelectedAsset() != null
                        && SoundRecyclerViewAdapter.getViewModel(holder.adapter).getSelectedAsset().getLaneIndex() == item.track.laneIndex) || (
                        SoundRecyclerViewAdapter.getViewModel(holder.adapter).getTimeLine().getAudioLane(item.track.laneIndex) != null
                                && SoundRecyclerViewAdapter.getViewModel(holder.adapter).getTimeLine().getAudioLane(item.track.laneIndex).getMute())) {
                    SoundRecyclerViewAdapter.getLaneClickListener(holder.adapter).onLaneClick(-1, item.track.laneIndex);
                }
            }
        }
    }
}
