package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

/**
 * Event listener for clicking on an item view of the ai recyclerview
 *
 */
class AiTypeClickListener implements View.OnClickListener {
    private final AiTypeNameRecycleViewAdapter adapter;

    private final int position;

    /**
     * Constructor
     *
     * @param aiTypeAdapter, an instance of AiTypeNameRecycleViewAdapter
     * @param pos, the ordinal position of the current MainViewHolder on the ai recyclerview
     */
    public AiTypeClickListener(AiTypeNameRecycleViewAdapter aiTypeAdapter, int pos) {
        adapter = aiTypeAdapter;
        position = pos;
    }

    /**
     * click the listener
     *
     * @param v the current view of the item
     */
    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it goes stale if the items change
        // without a rebind. Exactly one item ends up selected.
        for (int j = 0; j < AiTypeNameRecycleViewAdapter.getItems(adapter).size(); j++) {
            if (j == position) {
                AiTypeNameRecycleViewAdapter.getItems(adapter).get(j).setSelected(true);
            } else {
                AiTypeNameRecycleViewAdapter.getItems(adapter).get(j).setSelected(false);
            }
        }

        // The list is redrawn before the callback runs, so the callback sees the new selection.
        // The click listener is not null-checked.
        adapter.notifyDataSetChanged();
        AiTypeNameRecycleViewAdapter.getItemClickListener(adapter).onItemClick(v, position);
    }
}
