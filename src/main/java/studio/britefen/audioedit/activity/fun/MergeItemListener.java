/*
 * Handles row actions in the merge list. Delete removes a track unless it is the last one; clicks
 * do nothing.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import studio.britefen.audioedit.adapter.MergeAdapter;

public class MergeItemListener implements MergeAdapter.Listener {
    private final MergeActivity activity;

    public MergeItemListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onItemDelete(int position) {
        // A list with one track refuses the delete and shows a toast, so the merge always keeps at
        // least one track.
        if (activity.items.size() == 1) {
            Toast.makeText(activity, "最少保留一首音乐", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.editing) {
            activity.finishEditing();
        }
        activity.items.remove(position);
        activity.adapter.notifyItemRemoved(position);
        // After the removal animation is queued, a full refresh rebinds the positions of the rows
        // that follow.
        activity.adapter.notifyDataSetChanged();

        // refreshViews runs after the list changes so the screen reflects the new track set.
        activity.refreshViews();
    }
}
