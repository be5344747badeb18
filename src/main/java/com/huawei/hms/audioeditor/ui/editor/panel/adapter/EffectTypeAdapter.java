/*
 * Shows a list of EffectItem entries as name-plus-icon cells in a RecyclerView and reports icon
 * taps to an OnItemClickListener with the tapped position and item. The adapter keeps one list
 * reference. setItems empties and refills it in place, and setSelectedValue marks the selection by
 * value and redraws. onBindViewHolder reads each row's name, icon and selected flag to pick the
 * checked or plain background.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.EffectItem;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * the adapter for effect type list, such as voice changer、ambient、surround.
 */
public class EffectTypeAdapter extends RecyclerView.Adapter {
    /**
     * May be null when passed to the constructor; getItemCount then reports 0, and setItems
     * creates a fresh list. setItems and setSelectedValue change it in place.
     */
    private List<EffectItem> items;

    private Context context;

    private OnItemClickListener<EffectItem> listener;

    /**
     * Keeps the caller's list object itself, so later setItems calls clear and refill that same
     * list.
     */
    public EffectTypeAdapter(Context context, List<EffectItem> items, OnItemClickListener<EffectItem> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * inflate the view holder
     *
     * @param parent parent
     * @param viewType view type
     *
     * @return holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.audio_adapter_voice_change_item, parent, false);
        return new VoiceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VoiceTypeViewHolder.
        VoiceTypeViewHolder voiceHolder = (VoiceTypeViewHolder) holder;
        voiceHolder.mCommonStyleTv.setText(items.get(position).getName());
        if (items.get(position).isSelected()) {
            voiceHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            voiceHolder.mCommonIconIv.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.audio_panel_list_item_corner_style));
        }

        voiceHolder.mCommonIconIv
                .setImageDrawable(ContextCompat.getDrawable(context, items.get(position).getIconId()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectedValue(float value) {
        for (int i = 0; i < items.size(); i++) {
            // Matches by value within 1e-7, so every item carrying the value is selected and all
            // others are cleared. For example, values 0, 1, 2 with value 1 select only the second
            // item, and a value no item carries leaves none selected.
            if (Math.abs(items.get(i).getValue() - value) < 1e-7f) {
                items.get(i).setSelected(true);
            } else {
                items.get(i).setSelected(false);
            }
        }
        // A full redraw, so each row rebinds its background from the new flags.
        notifyDataSetChanged();
    }

    public void setItems(List<EffectItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Sends no change notification; callers must call notifyDataSetChanged afterwards, as the
        // fragment's tab loading does.
        this.items.clear();
        this.items.addAll(items);
    }

    public class VoiceTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView mCommonStyleTv;

        public ImageView mCommonIconIv;

        public VoiceTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            mCommonStyleTv = itemView.findViewById(R.id.tv_style);
            mCommonIconIv = itemView.findViewById(R.id.iv_icon);
            initEvent();
        }

        private void initEvent() {
            // Only the icon takes clicks, not the whole row; the click goes through
            // OnClickRepeatedListener, which is also given 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(v -> this.onItemClick(v), 500L));
        }

        private void onItemClick(View v) {
            // getAdapterPosition can be -1 or outside the list after a data change, so the
            // position is bounds-checked before the item is read.
            if (listener != null && items.size() > this.getAdapterPosition() && this.getAdapterPosition() >= 0) {
                listener.onItemSelected(this.getAdapterPosition(), items.get(this.getAdapterPosition()));
            }
        }
    }
}
