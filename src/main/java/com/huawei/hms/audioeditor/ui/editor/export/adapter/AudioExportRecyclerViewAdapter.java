/*
 * Adapts two parallel arrays, label texts and drawable resource ids, into rows inflated from one
 * item layout, each row showing an image background and a text label. The adapter takes the row
 * count from the image array alone. Each row's container gets a click listener wrapped in
 * OnClickRepeatedListener that reaches the holder through the static handleItemClick.
 */
package com.huawei.hms.audioeditor.ui.editor.export.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipClickHandler;

public class AudioExportRecyclerViewAdapter extends RecyclerView.Adapter {

    private final String[] statusTexts;
    private final int[] imageResIds;
    private final Context context;

    public AudioExportRecyclerViewAdapter(Context context, String[] statusTexts, int[] imageResIds) {
        this.context = context;
        // Both arrays are cloned, so later changes to the caller's arrays do not change what is
        // shown.
        this.statusTexts = statusTexts.clone();
        this.imageResIds = imageResIds.clone();
    }

    @Override
    public int getItemCount() {
        // Only the image array sets the count, so the label array must be at least this long, or
        // binding throws ArrayIndexOutOfBoundsException.
        return imageResIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Context.getDrawable(int) needs API 21 or later, and an unknown resource id throws
        // Resources.NotFoundException.
        holder1.imageRecyclerViewLayoutAudioFormatItem.setBackground(context.getDrawable(imageResIds[position]));
        holder1.statusRecyclerViewLayoutAudioFormatItem.setText(statusTexts[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_view_layout_audio_export_item, viewGroup, false);
        return new ViewHolder(view, null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayoutLayoutRecyclerViewLayoutAudioFormatItem;
        private ImageView imageRecyclerViewLayoutAudioFormatItem;
        private TextView statusRecyclerViewLayoutAudioFormatItem;
        private ItemClickListener mOnItemClickListener;

        private void initListener() {
            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem.setOnClickListener(
                new OnClickRepeatedListener(new ClipClickHandler(this)));
        }
        private void onItemClick(View view) {
        }

        // Called by the click handler set in initListener.
        public static void handleItemClick(ViewHolder holder, View view) {
            holder.onItemClick(view);
        }

        public ViewHolder(View view, ItemClickListener onItemClickListener) {
            super(view);

            linearLayoutLayoutRecyclerViewLayoutAudioFormatItem = view.findViewById(
                    R.id.linearLayout_recycler_view_layout_audio_export_item);
            imageRecyclerViewLayoutAudioFormatItem = view.findViewById(
                    R.id.image_recycler_view_layout_audio_export_item);
            statusRecyclerViewLayoutAudioFormatItem = view.findViewById(
                    R.id.status_recycler_view_layout_audio_export_item);
            // This must run after the lookups above, since it uses the container view; a layout
            // lacking that id makes it throw NullPointerException.
            initListener();
        }
    }

    public interface ItemClickListener {
    }
}
