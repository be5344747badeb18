/*
 * Click handler that holds an adapter, a group and a data object. Its onClick only checks that the
 * adapter is non-null, throwing NullPointerException if it is null, and otherwise does nothing
 * with the group or the data.
 */
package studio.britefen.audioedit.adapter.base;

import android.view.View;

import java.util.Objects;

/**
 * 数据监听
 */
public class GroupDataClickListener implements View.OnClickListener {
	public final BaseExpandableRecyclerViewAdapter adapter;
	public final BaseExpandableRecyclerViewAdapter.BaseGroupBean group;
	public final Object data;

	/**
	 * @param data    数据
	 */
	public GroupDataClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.BaseGroupBean group, Object data) {
		this.adapter = adapter;
		this.group = group;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Objects.requireNonNull(adapter);
	}
}
