/*
 * Shows music styles as icon-and-name rows in a RecyclerView, giving selected rows the checked
 * background. Selection lives in each MusicStyleBean's selected flag. selectById writes that flag
 * on every item and redraws, and onBindViewHolder only reads it. A tap on an icon passes the
 * position and bean to the listener; the adapter does not change selection on a tap.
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
import com.huawei.hms.audioeditor.ui.bean.MusicStyleBean;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐风格Adapter
 */
public class MusicStyleAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to load the background and icon drawables.
     */
    private Context context;
    private List<MusicStyleBean> items;
    private ItemClickListener<MusicStyleBean> listener;


    public MusicStyleAdapter(Context context, String selectName, List<MusicStyleBean> items, ItemClickListener<MusicStyleBean> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MusicStyleViewHolder myHolder = (MusicStyleViewHolder) holder;
        myHolder.mCommonStyleTv.setText(items.get(position).getName());
        if (items.get(position).isSelected()) {
            // The background follows the bean's selected flag. The icon is loaded separately from
            // the bean's drawable resource id.
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_checked_style));
        } else {
            myHolder.mCommonIconIv.setBackground(context.getDrawable(R.drawable.audio_panel_list_item_corner_style));
        }
        myHolder.mCommonIconIv.setImageDrawable(context.getDrawable(items.get(position).getIcon()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_sound_field_common_style_item, viewGroup, false);
        return new MusicStyleViewHolder(view);
    }

    /**
     * Copies the new entries into the existing list, creating one if it is null, rather than
     * swapping the reference. The list given to the constructor is therefore changed in place. A
     * null argument throws in addAll, and no notify call is made here.
     */
    public void setItems(List<MusicStyleBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 设置选中状态
     *
     * @param id MusicStyleBean的id
     */
    public void selectById(int id) {
        // Every item whose id matches is selected and all others are cleared. Duplicate ids are
        // all selected, and an id with no match leaves nothing selected. notifyDataSetChanged then
        // rebinds every row.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                items.get(i).setSelected(true);
                continue;
            }
            items.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public class MusicStyleViewHolder extends RecyclerView.ViewHolder {
        public ImageView mCommonIconIv;
        public TextView mCommonStyleTv;

        public MusicStyleViewHolder(@NonNull View view) {
            super(view);
            mCommonIconIv = view.findViewById(R.id.iv_icon);
            mCommonStyleTv = view.findViewById(R.id.tv_style);
            initEvent();
        }

        /**
         * 初始化点击事件
         */
        private void initEvent() {
            // Only the icon is clickable, and its handler is wrapped in OnClickRepeatedListener
            // with 500L.
            mCommonIconIv.setOnClickListener(new OnClickRepeatedListener(this::onItemClick, 500L));
        }

        /**
         * 点击事件处理
         */
        private void onItemClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder has no current
            // position, so that case and positions past the list end are dropped.
            if (listener != null && items.size() > getAdapterPosition() && getAdapterPosition() >= 0) {
                listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
            }
        }
    }

}
