/*
 * Lists sound-field styles and marks as selected the row whose name equals selectedName. Selection
 * is held by name in the adapter, not in the beans. It is set from the constructor, updated on a
 * tap before the listener runs, and updated by selectItem when an id matches. None of these paths
 * calls notify, so row backgrounds change only on a later rebind.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.List;

/**
 * 声场Adapter
 */
public class SoundFieldCommonStyleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SoundFieldBean> items;
    private ItemClickListener<SoundFieldBean> listener;
    /**
     * Used when the constructor receives null. In that case, an item whose name equals this
     * default shows as checked.
     */
    private String selectedName = "无";

    public SoundFieldCommonStyleAdapter(Context context, String selectName, List<SoundFieldBean> items, ItemClickListener<SoundFieldBean> listener) {
        this.context = context;
        if (selectName != null) {
            this.selectedName = selectName;
        }
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SoundFieldCommonStyleViewHolder myHolder = (SoundFieldCommonStyleViewHolder) holder;
        myHolder.mCommonStyleTv.setText(items.get(position).getName());
        // Matching is by name, so every item sharing the selected name shows as checked. An empty
        // selectedName marks none.
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(items.get(position).getName())) {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_style));
        }
        myHolder.mCommonIconIv.setImageDrawable(context.getDrawable(items.get(position).getIcon()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_sound_field_common_style_item, parent, false);
        return new SoundFieldCommonStyleViewHolder(view);
    }


    public class SoundFieldCommonStyleViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCommonIconIv;
        public TextView mCommonStyleTv;

        public SoundFieldCommonStyleViewHolder(@NonNull View view) {
            super(view);
            mCommonStyleTv = view.findViewById(R.id.tv_style);
            mCommonIconIv = view.findViewById(R.id.iv_icon);

            // Only the icon takes clicks, wrapped in OnClickRepeatedListener with 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(this::onItemClick, 500L));
        }


        private void onItemClick(View v) {
            // Rejects -1 (NO_POSITION) and positions past the list end before reading the item.
            if (listener != null && items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                // Records the tapped name before the listener runs. The visible highlight still
                // waits for a rebind.
                selectedName = items.get(getAdapterPosition()).getName();
                listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Matches by id but stores the name, returning the index of the first match; e.g. the id at
     * index 2 returns 2. With no match, it returns -1 and leaves selectedName unchanged. A null
     * argument throws.
     */
    public int selectItem(SoundFieldBean soundFieldItem) {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (soundFieldItem.getId() == items.get(i).getId()) {
                selectedName = items.get(i).getName();
                return i;
            }
        }
        return -1;
    }
}
