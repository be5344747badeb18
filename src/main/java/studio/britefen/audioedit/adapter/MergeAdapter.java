/*
 * Shows the audio files held by a MergeActivity, one row each with file name, modification date,
 * duration, lower-case extension and a delete icon. A row tap runs two listeners one after the
 * other, an item listener and a play listener, both built from this adapter and the bind-time
 * position; the delete icon gets its own listener. onCreateViewHolder checks each child of
 * adapter_merge before building an AdapterMergeBinding held by MergeViewHolder.
 */
package studio.britefen.audioedit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.AdapterMergeBinding;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.fun.MergeActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;
import views.ViewFinder;

public class MergeAdapter extends RecyclerView.Adapter {
    /**
     * Both callbacks take adapter positions into the items list.
     */
    public interface Listener {
        void onItemClick(int index);
        void onItemDelete(int index);
    }

    public MergeActivity activity;
    public List<Music> items = new ArrayList<>();
    public Listener listener;

    public MergeAdapter(MergeActivity mergeActivity, List<Music> items, Listener listener) {
        this.activity = mergeActivity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MergeViewHolder viewHolder = (MergeViewHolder) holder;
        Music music = items.get(position);

        // Both listeners are made on every bind and keep this bind's position, so rows must be
        // rebound after the list changes.
        final View.OnClickListener itemClick = new MergeItemClickListener(this, position);
        final View.OnClickListener playClick = new MergePlayClickListener(this, position);
        // The item listener runs before the play listener on the same tap; swapping the calls
        // changes which one acts first.
        viewHolder.binding.llItem.setOnClickListener(v -> {
            itemClick.onClick(v);
            playClick.onClick(v);
        });
        viewHolder.binding.tvName.setText(FileUtils.getFileName(music.path));

        // File.lastModified returns 0 for a missing file, so such a row shows the formatted epoch
        // date.
        String date = TimeFormatter.formatDate(
            new File(music.path).lastModified()
        );
        viewHolder.binding.tvDate.setText(date);
        viewHolder.binding.tvDuration.setText(TimeFormatter.formatTime(music.duration));

        // The delete icon is made visible on every bind, whatever state a reused holder had.
        viewHolder.binding.ivDel.setVisibility(View.VISIBLE);
        // The extension is shown lower-cased, e.g. "A.MP3" shows "mp3".
        viewHolder.binding.tvType.setText(FileUtils.getFileExtension(music.path).toLowerCase());

        // The delete listener also keeps the bind-time position, so after a removal the remaining
        // rows need rebinding for later taps to report current indexes.
        viewHolder.binding.ivDel.setOnClickListener(new
            MergeItemBClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_merge, parent, false);
        // Look up each child view by id; a missing one is reported by its resource name.
        int missingId = R.id.iv_del;
        // missingId is moved forward before each lookup, so the exception names the first child
        // that was absent.
        ImageView ivDel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_del);
        if (ivDel != null) {
            missingId = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_icon);
            if (ivIcon != null) {
                missingId = R.id.ll_item;
                LinearLayout llItem = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_item);
                if (llItem != null) {
                    missingId = R.id.tv_date;
                    TextView tvDate = (TextView) ViewFinder.findChildViewById(view, R.id.tv_date);
                    if (tvDate != null) {
                        missingId = R.id.tv_duration;
                        TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                        if (tvDuration != null) {
                            missingId = R.id.tv_name;
                            TextView tvName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
                            if (tvName != null) {
                                missingId = R.id.tv_type;
                                TextView tvType = (TextView) ViewFinder.findChildViewById(view, R.id.tv_type);
                                if (tvType != null) {
                                    // The layout root is cast to RelativeLayout; a different root
                                    // type fails here with ClassCastException.
                                    AdapterMergeBinding binding = new AdapterMergeBinding((RelativeLayout) view,
                                            ivDel, ivIcon, llItem, tvDate, tvDuration, tvName, tvType);
                                    return new MergeViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class MergeViewHolder extends RecyclerView.ViewHolder {
        public AdapterMergeBinding binding;

        public MergeViewHolder(AdapterMergeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
