/*
 * Shows language names as rows of one text layout and marks the row whose name equals the selected
 * string given at construction. The selection is kept per position in selectedMap, not in the
 * items. LanguageClickListener is created for each bound row with this adapter and the position,
 * and it reaches the map, the list and the callback through the static getters.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The languages of the text-to-speech panel's dialog; a tap picks one (LanguageClickListener).
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private final Context context;

    private final List<String> items;

    /**
     * Maps each position to its selected flag and is filled once in the constructor. Example:
     * items [a, b, c] with selected b give {0=false, 1=true, 2=false}. A selected string that
     * matches no item leaves every flag false, and every duplicate name that matches it is marked.
     */
    private final Map<Integer, Boolean> selectedMap = new HashMap<>();

    private OnItemClickListener itemClickListener;

    public LanguageAdapter(Context context, List<String> items, String selected) {
        this.context = context;
        this.items = items;
        // equals is called on each item, so a null entry in items throws here, while a null
        // selected string just marks nothing.
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, items.get(i).equals(selected));
        }
    }

    public static List<String> getItems(LanguageAdapter adapter) {
        return adapter.items;
    }

    public static Map<Integer, Boolean> getSelectedMap(LanguageAdapter adapter) {
        return adapter.selectedMap;
    }

    public static OnItemClickListener getItemClickListener(LanguageAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_panel_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position));
        // Boolean.TRUE.equals treats a missing key, such as a position added after construction,
        // as not selected instead of failing when unboxing null.
        holder.name.setSelected(Boolean.TRUE.equals(selectedMap.get(position)));
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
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
