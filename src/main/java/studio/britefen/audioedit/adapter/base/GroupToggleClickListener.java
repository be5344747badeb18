/*
 * Toggles a group between expanded and collapsed on click, the same way as the expand listener.
 * Membership in the adapter's expandedGroups set picks the direction, the holder gets the new
 * state, and the child rows after the group row are reported inserted or removed. A last check
 * then requires the adapter to be non-null.
 */
package studio.britefen.audioedit.adapter.base;

import android.view.View;

import java.util.Objects;

/**
 * 点击监听
 */
public class GroupToggleClickListener implements View.OnClickListener {
	public final BaseExpandableRecyclerViewAdapter adapter;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupBean group;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder;

	public GroupToggleClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.BaseGroupBean group, BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder) {
		this.adapter = adapter;
		this.group = group;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		boolean wasExpanded = adapter.expandedGroups.contains(group);
		Objects.requireNonNull(adapter);
		int positionStart = holder.getAdapterPosition();
		holder.onExpandedChanged(adapter, !wasExpanded);
		if (wasExpanded) {
			adapter.expandedGroups.remove(group);
			adapter.notifyItemRangeRemoved(positionStart + 1, group.getChildCount());
		} else {
			adapter.expandedGroups.add(group);
			// For a group at position 2 with 4 children, rows 3 to 6 are reported inserted.
			adapter.notifyItemRangeInserted(positionStart + 1, group.getChildCount());
		}
		Objects.requireNonNull(adapter);
	}
}
