/*
 * Groups the views of one file-browser row so an adapter can reach them without repeated lookups.
 * Unlike the screen bindings, it inflates nothing and finds nothing: the caller passes every view
 * in already resolved.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_file (one folder or file of the folder browser).
 */
public final class AdapterFileBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivPlay;
    public final ImageView ivIcon;
    public final ImageView ivSelect;
    public final LinearLayout llItem;
    public final TextView tvDate;
    public final TextView tvDuration;
    public final TextView tvName;

    /**
     * Arguments are stored exactly as given, with no checks, so a wrong or null view shows up only
     * when that field is used.
     */
    public AdapterFileBinding(RelativeLayout root, ImageView ivPlay, ImageView ivIcon, ImageView ivSelect,
            LinearLayout llItem, TextView tvDate, TextView tvDuration, TextView tvName) {
        this.root = root;
        this.ivPlay = ivPlay;
        this.ivIcon = ivIcon;
        this.ivSelect = ivSelect;
        this.llItem = llItem;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
