/*
 * Fills a RecyclerView with function entries, where each item is an integer function id rather
 * than data to display. onBindViewHolder maps that id to a fixed drawable and title, then attaches
 * a click listener built from this adapter and the id. onCreateViewHolder inflates
 * adapter_home_fun, checks that the icon and title children exist, and wraps them in a
 * HomeFunItemBinding held by FunViewHolder. The items list and listener are public fields set by
 * the constructor.
 */
package studio.britefen.audioedit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import bindings.HomeFunItemBinding;
import studio.britefen.audioedit.R;
import views.ViewFinder;

/**
 * The adapter is raw, so every holder arrives as a plain ViewHolder and has to be cast back to
 * FunViewHolder.
 */
public class HomeFunAdapter extends RecyclerView.Adapter {
    /**
     * The callback receives the function id from the items list, not the adapter position.
     */
    public static interface Listener {
        void onItemClick(int funIndex);
    }

    /**
     * The initial empty list is replaced by the constructor argument, and that list is kept by
     * reference, so caller edits appear after a notify call.
     */
    public List<Integer> items = new ArrayList<>();
    public Listener listener;

    public HomeFunAdapter(List<Integer> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        FunViewHolder funViewHolder = (FunViewHolder) holder;
        // The stored value is an id, not a position: with items [3, 7], position 1 binds id 7 and
        // gets ic_home_record.
        int funIndex = items.get(position);
        // Only ids 3, 4, 5, 7, 8, 9, 10, 11, 13 and 14 are matched; any other value sets neither
        // icon nor title, so a reused holder keeps what an earlier bind set.
        switch (funIndex) {
            case 3:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_mix);
                funViewHolder.binding.tvTitle.setText("混音");
                break;
            case 4:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_pitch);
                funViewHolder.binding.tvTitle.setText("变速变调");
                break;
            case 5:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_format);
                funViewHolder.binding.tvTitle.setText("格式转换");
                break;
            case 11:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_denoise);
                funViewHolder.binding.tvTitle.setText("音频降噪");
                break;
            case 13:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_fade);
                funViewHolder.binding.tvTitle.setText("淡入淡出");
                break;
            case 8:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_track);
                funViewHolder.binding.tvTitle.setText("声道处理");
                break;
            case 7:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_record);
                funViewHolder.binding.tvTitle.setText("录音");
                break;
            case 9:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_blank);
                funViewHolder.binding.tvTitle.setText("空白音");
                break;
            case 10:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_avmerge);
                funViewHolder.binding.tvTitle.setText("音视频合并");
                break;
            case 14:
                funViewHolder.binding.ivIcon.setImageResource(R.drawable.ic_home_aidubbing);
                funViewHolder.binding.tvTitle.setText("AI配音");
                break;
        }

        // A new listener is made on every bind so it carries this row's current id rather than one
        // from the holder's earlier use.
        funViewHolder.binding.llItem.setOnClickListener(new studio.britefen.audioedit.adapter.HomeFunItemClickListener(this, funIndex));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_fun, parent, false);
        // Look up each child view by id; a missing one is reported by its resource name.
        int missingId = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            // The inflated root is the item container itself, so it is passed to the binding both
            // as root and as llItem.
            LinearLayout llItem = (LinearLayout) view;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                HomeFunItemBinding binding = new HomeFunItemBinding(llItem, ivIcon, llItem, tvTitle);
                return new FunViewHolder(binding);
            }
            // Reached only when the title lookup failed; if the icon lookup failed first,
            // missingId still names iv_icon.
            missingId = R.id.tv_title;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing child fails at creation, with the full resource name in the message, such as
        // "Missing required view with ID: studio.britefen.audioedit:id/tv_title".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding so bind can reach the icon, title and item views without further lookups.
     */
    public static class FunViewHolder extends RecyclerView.ViewHolder {
        public HomeFunItemBinding binding;

        public FunViewHolder(HomeFunItemBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
