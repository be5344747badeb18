/*
 * Bundles the views of one merge-list item, handed in already found, so an adapter can fill in the
 * name, type, date and duration and react to the delete icon. The constructor only stores the
 * arguments and inflates or looks up nothing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_merge (one audio of the merge screen).
 */
public final class AdapterMergeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivDel;
    public final ImageView ivIcon;
    public final LinearLayout llItem;
    public final TextView tvDate;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvType;

    /**
     * After root, the parameters follow field order. Four TextViews come in a row, so a swap at
     * the call site still compiles but puts, for example, the date into tvName.
     */
    public AdapterMergeBinding(RelativeLayout root, ImageView ivDel, ImageView ivIcon, LinearLayout llItem,
            TextView tvDate, TextView tvDuration, TextView tvName, TextView tvType) {
        this.root = root;
        this.ivDel = ivDel;
        this.ivIcon = ivIcon;
        this.llItem = llItem;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
