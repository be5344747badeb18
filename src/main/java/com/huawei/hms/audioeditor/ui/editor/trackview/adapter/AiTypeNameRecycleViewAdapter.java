/*
 * Lists speaker items as rows of one text layout, each showing the speaker description and marked
 * as selected from the item's own flag. Each bound row gets a new AiTypeClickListener holding this
 * adapter and the row position, and the static getters give that listener the list and the
 * callback set through setDelegateCallback. The selection lives in the AiTypeItem objects, so a
 * change shows only after the rows are bound again.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AiTypeItem;

import java.util.List;

/**
 * The speakers of the text-to-speech panel's dialog; a tap picks one (AiTypeClickListener).
 */
public class AiTypeNameRecycleViewAdapter extends RecyclerView.Adapter<AiTypeNameRecycleViewAdapter.ViewHolder> {
    /**
     * Kept by reference: changes the caller makes to this list show in the rows, and getItemCount
     * reads its current size.
     */
    private final List<AiTypeItem> items;

    private final Context context;

    /**
     * Null until setDelegateCallback is called.
     */
    private ItemClickListener itemClickListener;

    public AiTypeNameRecycleViewAdapter(List<AiTypeItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static List<AiTypeItem> getItems(AiTypeNameRecycleViewAdapter adapter) {
        return adapter.items;
    }

    public static ItemClickListener getItemClickListener(AiTypeNameRecycleViewAdapter adapter) {
        return adapter.itemClickListener;
    }

    public List<AiTypeItem> getItems() {
        return items;
    }

    public void setDelegateCallback(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_panel_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getSpeaker().getSpeakerDesc());
        holder.name.setSelected(items.get(position).isSelected());
        // The listener keeps the position it was bound with, so after items are inserted or
        // removed the rows must be bound again for taps to refer to the right item.
        holder.itemView.setOnClickListener(new AiTypeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
