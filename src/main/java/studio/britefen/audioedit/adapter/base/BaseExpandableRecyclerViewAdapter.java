/*
 * Flattens a list of groups into RecyclerView rows. Each group gives one header row, followed by
 * its children only while the group is in expandedGroups. getItemCount and locate walk the groups
 * in order to map between a flat position and a group index plus child index. Every bind works out
 * this mapping again, so toggling a group only needs expandedGroups changed and the adapter
 * notified. Subclasses supply the groups and view holders, while the base picks the row type and
 * attaches the click listeners.
 */
package studio.britefen.audioedit.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter over groups that expand to show their children: each group row is
 * followed by its children while the group is in expandedGroups. A tap on a group row toggles it.
 */
public abstract class BaseExpandableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Membership uses the groups' equals and hashCode, so groups that compare equal share one
     * expanded state.
     */
    public final Set<BaseGroupBean> expandedGroups = new HashSet<>();

    public abstract int getGroupCount();

    public abstract BaseGroupBean getGroup(int groupIndex);

    public abstract BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(BaseGroupViewHolder holder, BaseGroupBean group, boolean expand);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, BaseGroupBean group, Object child);

    @Override
    public int getItemCount() {
        // Example: group A expanded with 3 children, then group B collapsed, gives 1 + 3 + 1 = 5
        // rows.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            BaseGroupBean group = getGroup(i);
            count += 1 + (expandedGroups.contains(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    /** The group index and the child index (-1 for the group row itself) at an adapter position. */
    private int[] locate(int position) {
        // Walks every group before the target, so each call is linear in the group count. Example
        // with A expanded (2 children) then B collapsed: position 0 gives {0, -1}, 1 gives {0, 0},
        // 2 gives {0, 1}, 3 gives {1, -1}, and position 4 passes every group and throws.
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) return new int[]{i, -1};
            position--;
            BaseGroupBean group = getGroup(i);
            int children = expandedGroups.contains(group) ? group.getChildCount() : 0;
            if (position < children) return new int[]{i, position};
            position -= children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        BaseGroupBean group = getGroup(at[0]);
        if (at[1] < 0) {
            BaseGroupViewHolder groupHolder = (BaseGroupViewHolder) holder;
            onBindGroupViewHolder(groupHolder, group, expandedGroups.contains(group));
            // Listeners are set again on every bind because a recycled holder may now show a
            // different group or child.
            holder.itemView.setOnClickListener(new GroupToggleClickListener(this, group, groupHolder));
            holder.itemView.setOnLongClickListener(new GroupLongClickListener(this, group));
        } else {
            Object child = group.getChildAt(at[1]);
            onBindChildViewHolder(holder, group, child);
            holder.itemView.setOnClickListener(new GroupDataClickListener(this, group, child));
        }
    }

    public interface BaseGroupBean {
        int getChildCount();

        Object getChildAt(int index);
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /** Called when a tap changes the group's state without a rebind. */
        public abstract void onExpandedChanged(RecyclerView.Adapter adapter, boolean isExpanded);
    }
}
