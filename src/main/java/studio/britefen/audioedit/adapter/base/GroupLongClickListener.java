/*
 * Long-click handler for a group that only checks that the adapter is non-null and returns false,
 * so the long click is not consumed and the view's usual handling continues.
 */
package studio.britefen.audioedit.adapter.base;

import android.view.View;

import java.util.Objects;

/**
 * 长按监听
 */
public class GroupLongClickListener implements View.OnLongClickListener {
	public final BaseExpandableRecyclerViewAdapter adapter;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupBean group;

	public GroupLongClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.BaseGroupBean group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public boolean onLongClick(View v) {
		Objects.requireNonNull(adapter);
		return false;
	}
}
