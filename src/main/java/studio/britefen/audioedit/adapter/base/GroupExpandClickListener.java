/*
 * Expands or collapses a group when clicked. Whether the group is in the adapter's expandedGroups
 * set decides the direction. The holder is told the new state, and the adapter is told that the
 * group's child rows were inserted or removed right after the group's row.
 */
package studio.britefen.audioedit.adapter.base;

import android.view.View;

import java.util.Objects;

/**
 * 展开监听
 */
public class GroupExpandClickListener implements View.OnClickListener {
	public final BaseExpandableRecyclerViewAdapter adapter;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupBean group;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder;

	public GroupExpandClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.BaseGroupBean group, BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder) {
		this.adapter = adapter;
		this.group = group;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		boolean wasExpanded = adapter.expandedGroups.contains(group);
		Objects.requireNonNull(adapter);
		// The position is read before the set changes; children always start at the next row.
		int positionStart = holder.getAdapterPosition();
		holder.onExpandedChanged(adapter, !wasExpanded);
		if (wasExpanded) {
			adapter.expandedGroups.remove(group);
			// With the group at position 4 and 3 children, rows 5 to 7 are reported removed.
			adapter.notifyItemRangeRemoved(positionStart + 1, group.getChildCount());
		} else {
			adapter.expandedGroups.add(group);
			adapter.notifyItemRangeInserted(positionStart + 1, group.getChildCount());
		}
	}
}
