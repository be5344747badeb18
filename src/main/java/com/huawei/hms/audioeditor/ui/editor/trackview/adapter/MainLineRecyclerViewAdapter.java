/*
 * Builds the timeline's lane rows from the SoundItemHolder. Each row is a TrackViewFrameLayout of
 * fixed height, refilled on every bind with one NormalTrackView per audio asset of that lane. Each
 * asset view gets a MainLineClickListener holding the holder, this adapter and the view.
 * onTrackClick, reached through getTrackClickListener, stores the asset's uuid as the selection in
 * the view model and then reports the row position and the asset's lane index.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.OnTrackItemListener;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;

/**
 * The lane rows of the timeline: each row holds a NormalTrackView per asset of its lane. A tap
 * on an asset selects it and tells the item listener the row and lane.
 */
public class MainLineRecyclerViewAdapter extends RecyclerView.Adapter<MainLineRecyclerViewAdapter.MainViewHolder> {
    private final Activity activity;
    private final SoundItemHolder itemHolder;
    private final AudioEditViewModel viewModel;
    /**
     * A method reference created once, so every click listener shares the same instance.
     */
    private final OnTrackClickListener trackClickListener = this::onTrackClick;
    private OnTrackItemListener onTrackItemListener;

    public MainLineRecyclerViewAdapter(Activity activity, double ratio, SoundItemHolder itemHolder, AudioEditViewModel viewModel) {
        this.activity = activity;
        this.itemHolder = itemHolder;
        this.viewModel = viewModel;
    }

    public void setOnTrackItemListener(OnTrackItemListener onTrackItemListener) {
        this.onTrackItemListener = onTrackItemListener;
    }

    public static OnTrackClickListener getTrackClickListener(MainLineRecyclerViewAdapter adapter) {
        return adapter.trackClickListener;
    }

    /**
     * The uuid goes to the view model even when no item listener is set.
     */
    private void onTrackClick(HAEAsset asset, int position) {
        viewModel.setSelectedUuid(asset.getUuid());
        if (onTrackItemListener != null) {
            onTrackItemListener.onItemClick(position, asset.getLaneIndex());
        }
    }

    @Override
    public int getItemCount() {
        return itemHolder.getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // The lane index serves as the item id. This matters only if stable ids are turned on for
        // the adapter, and then every row's lane index must be different.
        return itemHolder.getItems().get(position).track.laneIndex;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrackViewFrameLayout row = new TrackViewFrameLayout(activity, viewModel, -1);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FileUtils2.dp2Px(56)));
        return new MainViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        TrackViewFrameLayout row = (TrackViewFrameLayout) holder.itemView;
        // Rows are recycled, so the asset views of the row's previous lane are removed first;
        // without this the row would show both lanes' assets.
        row.removeAllViews();
        for (HAEAudioAsset asset : itemHolder.getItems().get(position).track.assets) {
            NormalTrackView trackView = new NormalTrackView(activity, viewModel);
            trackView.setAsset(asset);
            trackView.setOnClickListener(new MainLineClickListener(holder, this, trackView));
            // WRAP_CONTENT lets each view size itself from its asset's duration in its own
            // onMeasure, and the 48 dp height fits inside the 56 dp row.
            row.addView(trackView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, FileUtils2.dp2Px(48)));
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that has only the holder reach the adapter that created it.
         */
        public final MainLineRecyclerViewAdapter adapter = MainLineRecyclerViewAdapter.this;

        public MainViewHolder(TrackViewFrameLayout itemView) {
            super(itemView);
        }
    }

    public interface OnTrackClickListener {
        void onTrackClick(HAEAsset asset, int position);
    }
}
