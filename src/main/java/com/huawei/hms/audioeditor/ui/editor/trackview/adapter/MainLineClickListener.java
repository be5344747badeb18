package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;

/**
 * Event listener for clicking on an item view of the main track recyclerview
 *
 */
class MainLineClickListener implements View.OnClickListener {

    private final View view;
    private final MainLineRecyclerViewAdapter.MainViewHolder holder;

    /**
     * Constructor
     *
     * @param mainViewHolder, the current instance of MainViewHolder
     * @param mainLineAdapter, an instance of MainLineRecyclerViewAdapter
     * @param vw, the current view of the item
     */
    public MainLineClickListener(MainLineRecyclerViewAdapter.MainViewHolder mainViewHolder,
            MainLineRecyclerViewAdapter mainLineAdapter, View vw){
        // The adapter argument is not stored. The adapter is read from the holder at click time.
        holder = mainViewHolder;
        view = vw;
    }

    /**
     * click the listener
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // track view click event
        if (view instanceof NormalTrackView) {
            // Only NormalTrackView items report clicks. getAdapterPosition can return -1
            // (NO_POSITION) when the holder is not bound, and that value is passed on unchecked.
            if (MainLineRecyclerViewAdapter.getTrackClickListener(holder.adapter) != null) {
                MainLineRecyclerViewAdapter.getTrackClickListener(holder.adapter)
                        .onTrackClick(((NormalTrackView) view).getAsset(), holder.getAdapterPosition());
            }
        }
    }
}
