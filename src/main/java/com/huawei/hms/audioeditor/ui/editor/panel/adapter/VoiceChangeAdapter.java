/*
 * Lists voice-change presets as icon-and-name rows, highlighting those whose VoiceChangeBean
 * selected flag is set. selectByPitch derives selection from a pitch value, comparing floats
 * through the tolerant equals helper, then rebinds every row. setItems replaces the contents of
 * the existing list in place. A tap on an icon sends the position and bean to the listener without
 * changing selection.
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
import com.huawei.hms.audioeditor.ui.bean.VoiceChangeBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 变声手Adapter
 */
public class VoiceChangeAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and load drawables.
     */
    private Context context;
    private List<VoiceChangeBean> items;
    private ItemClickListener<VoiceChangeBean> listener;

    public VoiceChangeAdapter(Context context, float selectName, List<VoiceChangeBean> items, ItemClickListener<VoiceChangeBean> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VoiceTypeViewHolder myHolder = (VoiceTypeViewHolder) holder;
        myHolder.mCommonStyleTv.setText(items.get(position).getName());
        if (items.get(position).isSelected()) {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_style));
        }
        myHolder.mCommonIconIv.setImageDrawable(context.getDrawable(items.get(position).getIcon()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // This layout must contain the tv_style and iv_icon views that the holder looks up, or
        // those fields end up null.
        View view = LayoutInflater.from(context).inflate(
                R.layout.audio_adapter_voice_change_item, viewGroup, false);
        return new VoiceTypeViewHolder(view);
    }

    /**
     * Clears and refills the existing list, creating one if null, so the caller's original list is
     * modified. A null argument throws, and no notify call is made.
     */
    public void setItems(List<VoiceChangeBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 设置pitch 选中item
     *
     * @param pitch 变声pitch
     */
    public void selectByPitch(float pitch) {
        // Every item whose pitch matches within tolerance is selected and all others are cleared.
        // A pitch matching nothing leaves no item selected.
        for (int i = 0; i < items.size(); i++) {
            if (equals(items.get(i).getPitch(), pitch)) {
                items.get(i).setSelected(true);
            } else {
                items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    public class VoiceTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCommonIconIv;
        public TextView mCommonStyleTv;


        public VoiceTypeViewHolder(@NonNull View view) {
            super(view);
            mCommonStyleTv = view.findViewById(R.id.tv_style);
            mCommonIconIv = view.findViewById(R.id.iv_icon);
            initEvent();
        }

        /**
         * 初始化点击事件
         */
        private void initEvent() {
            // Clicks are taken only on the icon, through OnClickRepeatedListener with 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(this::onItemClick, 500L));
        }

        /**
         * 点击事件处理
         */
        private void onItemClick(View v) {
            // Ignores -1 (NO_POSITION) and stale positions beyond the list size.
            if (listener != null && items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Treats two floats as equal when they differ by less than 1e-7. For example, 1.5 vs 1.5 gives
     * 0 and matches, while 1.5 vs 1.6 gives 0.1 and does not. A NaN never matches, because the
     * comparison is false.
     */
    private boolean equals(float a, float b) {
        return Math.abs(a - b) < 0.0000001F;
    }
}
