/*
 * Shows a list of name strings as rows in a RecyclerView, each row with a name and an unfold
 * arrow. onCreateViewHolder inflates R.layout.adapter_dir and wraps its views in a
 * HomeFunItemBinding held by a DirViewHolder. onBindViewHolder sets each row's text and style, and
 * attaches a DirItemClickListener that receives this adapter and the row position. The last entry
 * is drawn without the arrow and in a different text color from all the others.
 */
package studio.britefen.audioedit.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.HomeFunItemBinding;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.R;

public class DirAdapter extends RecyclerView.Adapter {
    public List<String> items = new ArrayList<>();
    public Listener listener;

    public DirAdapter(List<String> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dir, parent, false);
        LinearLayout layout = (LinearLayout) view;
        // missingId always holds the id currently being looked up, so the exception names the
        // first required view that was not found. For example, if iv_unfold exists but tv_name
        // does not, the message ends with the resource name of tv_name.
        int missingId = R.id.iv_unfold;
        ImageView unfoldView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_unfold);
        if (unfoldView != null) {
            missingId = R.id.tv_name;
            TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
            if (nameView != null) {
                // The root LinearLayout is passed twice: once as the binding root and once as the
                // item layout that onBindViewHolder attaches the click listener to.
                HomeFunItemBinding binding = new HomeFunItemBinding(layout, layout, unfoldView, nameView);
                return new DirViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DirViewHolder dirViewHolder = (DirViewHolder) holder;
        // Both branches set visibility and color because holders are recycled. Without the reset,
        // a row that was once the last entry would keep its hidden arrow and last-entry color
        // after being reused for another position.
        if(position == items.size() - 1) {
            dirViewHolder.binding.ivUnfold.setVisibility(View.GONE);
            dirViewHolder.binding.tvName.setTextColor(Color.parseColor("#9c9c9d"));
        } else {
            dirViewHolder.binding.ivUnfold.setVisibility(View.VISIBLE);
            dirViewHolder.binding.tvName.setTextColor(Color.parseColor("#4B96F0"));
        }
        dirViewHolder.binding.tvName.setText(items.get(position));
        // The position is captured at bind time, so the listener reports the position this row had
        // when it was last bound.
        dirViewHolder.binding.itemLayout.setOnClickListener(new DirItemClickListener(this, position));
    }

    public interface Listener {
        void onDirClick(int position);
    }

    public static class DirViewHolder extends RecyclerView.ViewHolder {
        public HomeFunItemBinding binding;
        public DirViewHolder(@NonNull HomeFunItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
