package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

/**
 * Event listener for long clicking on an item view of the audio track recyclerview
 *
 */
class SoundLongClickListener implements View.OnLongClickListener {
    private final SoundRecyclerViewAdapter.MainViewHolder holder;

    /**
     * Constructor
     *
     * @param mainViewHolder, the current instance of SoundRecyclerViewAdapter.MainViewHolder
     * @param soundAdapter, an instance of SoundRecyclerViewAdapter
     */
    public SoundLongClickListener(SoundRecyclerViewAdapter.MainViewHolder mainViewHolder, SoundRecyclerViewAdapter soundAdapter){
        holder = mainViewHolder;
    }

    /**
     * Long click the listener
     *
     * @param v the current view of the item
     * @return true if the long-press event was consumed, false otherwise
     */
    @Override
    public boolean onLongClick(View v) {
        // Writes an empty selected UUID. Returning true consumes the long press, so no click is
        // delivered after it.
        SoundRecyclerViewAdapter.getViewModel(holder.adapter).setSelectedUuid("");
        return true;
    }
}
