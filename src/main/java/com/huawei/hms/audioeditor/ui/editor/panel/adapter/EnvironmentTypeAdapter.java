/*
 * Binds the environment list: each row shows its name and a framed or unframed icon. An icon tap
 * reports the row's current adapter position and item to the listener. Selection is stored as an
 * environment index, not a row position, and is compared with each item's getIndex() at bind time.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AudioEnvironmentInfo;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.List;

/**
 * The environment panel's list; the item at the selected index is framed.
 */
public class EnvironmentTypeAdapter extends RecyclerView.Adapter<EnvironmentTypeAdapter.ViewHolder> {
    private final Context context;
    private final List<AudioEnvironmentInfo> items;
    private final ItemClickListener<AudioEnvironmentInfo> listener;
    /**
     * Holds an item's getIndex() value, not a row position; -1 frames no row as long as no item
     * has that index.
     */
    private int selectedPosition;

    public EnvironmentTypeAdapter(Context context, int selectedPosition, List<AudioEnvironmentInfo> items,
        ItemClickListener<AudioEnvironmentInfo> listener) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the contents of the list passed to the constructor without notifying; the rows
     * redraw only on a later notify, such as setSelectedPosition.
     */
    public void setData(List<AudioEnvironmentInfo> data) {
        items.clear();
        items.addAll(data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new framed row must be rebound.
        notifyDataSetChanged();
    }

    /** No environment picked: nothing is framed. */
    public void setSelectedValue(float value) {
        // The value is not used: any call clears the frame by selecting -1.
        setSelectedPosition(-1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sound_field_common_style_item,
            parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Matching is by the item's index, so with items of index 3, 5 and 7 and a selection of 5,
        // the second row is framed.
        holder.icon.setBackground(context.getDrawable(items.get(position).getIndex() == selectedPosition
            ? R.drawable.audio_panel_list_item_corner_checked_style : R.drawable.audio_panel_list_item_corner_style));
        holder.icon.setOnClickListener(new OnClickRepeatedListener(v -> {
            // The position is read at click time, not bind time, so a row that moved after binding
            // still reports the right item; NO_POSITION (-1) and out-of-range values are dropped.
            int at = holder.getAdapterPosition();
            if (listener != null && at >= 0 && at < items.size()) {
                listener.onItemClick(at, items.get(at));
            }
        }, 500L));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_style);
        }
    }
}
