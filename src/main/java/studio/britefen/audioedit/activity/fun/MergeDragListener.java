/*
 * Reorders MergeActivity's track list as the user drags a row, keeping the adapter in step with
 * every move.
 */
package studio.britefen.audioedit.activity.fun;

import java.util.Collections;

import studio.britefen.audioedit.helper.OnItemDragListener;

/** 合并 拖动监听 */
public class MergeDragListener implements OnItemDragListener {
    private final MergeActivity activity;

    public MergeDragListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        // Any open edit is closed before the rows move under it.
        if (activity.editing) {
            activity.finishEditing();
        }
        // Each drag step swaps two neighbouring positions, so a long drag is a chain of swaps.
        Collections.swap(activity.items, fromPos, toPos);
        activity.adapter.notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onDragEnd() {
        // A full refresh after the drag rebinds every row to its final position.
        activity.adapter.notifyDataSetChanged();
    }
}
