/*
 * Holds the views of the multi-result screen: back and save buttons, a list of results, and the
 * same format row that the single-result screen uses. The static inflate() builds the layout, and
 * the private constructor looks each view up from its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_multiple_done.
 */
public final class ActivityMultipleDoneBinding implements ViewBinding {
    public final View root;
    public final DoneFormatsBinding formats;
    public final TextView backButton;
    public final TextView saveButton;
    public final RecyclerView recyclerView;

    private ActivityMultipleDoneBinding(View root) {
        this.root = root;
        // Searches the whole root for the format buttons, so those buttons must exist in this
        // layout as well.
        this.formats = new DoneFormatsBinding(root);
        this.backButton = root.findViewById(R.id.backButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityMultipleDoneBinding inflate(LayoutInflater inflater) {
        return new ActivityMultipleDoneBinding(inflater.inflate(R.layout.activity_multiple_done, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
