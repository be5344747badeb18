/*
 * Builds one mute switch per lane row from the same SoundItemHolder, with the same 56 dp height
 * and lane-index ids as the lane rows, so both lists line up by position. On bind it looks up the
 * lane on the view model's timeline and marks the switch when that lane is muted. The click and
 * long-click listeners get the holder and this adapter, and they reach the lane listener, the
 * holder and the view model through the static getters.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.OnTrackItemListener;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;

/**
 * The mute switches beside the lane rows, one per lane, marked while the lane is muted. A tap
 * goes to the lane listener (see SoundClickListener); a long press clears the selection.
 */
public class SoundRecyclerViewAdapter extends RecyclerView.Adapter<SoundRecyclerViewAdapter.MainViewHolder> {
    private final Activity activity;
    private final SoundItemHolder itemHolder;
    private final AudioEditViewModel viewModel;
    private OnLaneClickListener laneClickListener;

    public SoundRecyclerViewAdapter(Activity activity, double ratio, SoundItemHolder itemHolder, AudioEditViewModel viewModel) {
        this.activity = activity;
        this.itemHolder = itemHolder;
        this.viewModel = viewModel;
    }

    public void setOnTrackItemListener(OnTrackItemListener listener) {
        // Adapts the track item listener to OnLaneClickListener by method reference, so a lane
        // click reaches it as onItemClick with the same two arguments. A null listener throws
        // here, because the reference needs an object.
        laneClickListener = listener::onItemClick;
    }

    public static OnLaneClickListener getLaneClickListener(SoundRecyclerViewAdapter adapter) {
        return adapter.laneClickListener;
    }

    public static SoundItemHolder getItemHolder(SoundRecyclerViewAdapter adapter) {
        return adapter.itemHolder;
    }

    public static AudioEditViewModel getViewModel(SoundRecyclerViewAdapter adapter) {
        return adapter.viewModel;
    }

    @Override
    public int getItemCount() {
        return itemHolder.getItems().size();
    }

    @Override
    public long getItemId(int position) {
        return itemHolder.getItems().get(position).track.laneIndex;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FileUtils2.dp2Px(56)));
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.audio_lane_mute);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A lane the timeline returns as null counts as not muted.
        HAEAudioLane lane = viewModel.getTimeLine().getAudioLane(itemHolder.getItems().get(position).track.laneIndex);
        boolean mute = lane != null && lane.getMute();
        TextView view = (TextView) holder.itemView;
        view.setSelected(mute);
        // The text colour follows the selected state: the accent colour when the lane is muted,
        // grey when it is not.
        view.setTextColor(mute ? Color.parseColor("#FF6E41") : Color.GRAY);
        // New listeners are set on every bind and replace those from the view's earlier lane when
        // the view is recycled.
        view.setOnClickListener(new SoundClickListener(holder, this, view));
        view.setOnLongClickListener(new SoundLongClickListener(holder, this));
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public final SoundRecyclerViewAdapter adapter = SoundRecyclerViewAdapter.this;

        public MainViewHolder(TextView itemView) {
            super(itemView);
        }
    }

    public interface OnLaneClickListener {
        void onLaneClick(int position, int laneIndex);
    }
}
