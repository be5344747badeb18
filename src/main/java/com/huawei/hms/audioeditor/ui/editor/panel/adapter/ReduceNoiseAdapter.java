/*
 * Lists noise-reduction options as icon-and-name rows, drawing the checked background from each
 * NoiseReduceBean's selected flag. toggleSelection selects exactly one of the first two items and
 * redraws. A tap on an icon goes to the listener with the position and bean and does not change
 * selection here.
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
import com.huawei.hms.audioeditor.ui.bean.NoiseReduceBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 降噪Adapter
 *
 */
public class ReduceNoiseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NoiseReduceBean> items;
    private ItemClickListener<NoiseReduceBean> listener;


    /**
     * 构造方法
     */
    public ReduceNoiseAdapter(Context context, List<NoiseReduceBean> items, ItemClickListener<NoiseReduceBean> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ReduceNoiseViewHolder myHolder = (ReduceNoiseViewHolder) holder;
        myHolder.mCommonStyleTv.setText(items.get(position).getName());

        if (items.get(position).isSelected()) {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_style));
        }
        // The icon comes from the bean's drawable resource id, independent of the selection
        // background set just above.
        myHolder.mCommonIconIv.setImageDrawable(context.getDrawable(items.get(position).getIcon()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_sound_field_common_style_item, viewGroup, false);
        return new ReduceNoiseViewHolder(view);
    }

    /**
     * Fills the list only while it is empty. Once it holds entries, later calls are ignored, so
     * the first non-empty list stays. No notify call is made.
     */
    public void setItems(List<NoiseReduceBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (this.items.isEmpty()) {
            this.items.addAll(items);
        }
    }


    public class ReduceNoiseViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCommonIconIv;
        public TextView mCommonStyleTv;


        public ReduceNoiseViewHolder(@NonNull View view) {
            super(view);
            mCommonIconIv = view.findViewById(R.id.iv_icon);
            mCommonStyleTv = view.findViewById(R.id.tv_style);
            initClickEvent();
        }

        private void initClickEvent() {
            // Only the icon takes clicks, through OnClickRepeatedListener with 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(this::onItemClick, 500L));
        }

        private void onItemClick(View v) {
            // Rejects -1 (NO_POSITION) and any position beyond the current list size.
            if (listener != null && items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Needs at least two items; with fewer nothing changes. isTurn true selects item 1 and clears
     * item 0, and false does the reverse. Items from index 2 on keep their flags.
     */
    public void toggleSelection(boolean isTurn) {
        if (items.size() > 1) {
            items.get(0).setSelected(!isTurn);
            items.get(1).setSelected(isTurn);
            notifyDataSetChanged();
        }
    }
}
