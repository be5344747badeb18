package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.view.View;

/**
 * Event listener for clicking on an item view of the language recyclerview
 *
 */
class LanguageClickListener implements View.OnClickListener {
    private final LanguageAdapter adapter;

    private final int position;

    /**
     * Constructor
     *
     * @param languageAdapter, an instance of LanguageAdapter
     * @param pos, the ordinal position of the current MainViewHolder on the language recyclerview
     */
    public LanguageClickListener(LanguageAdapter languageAdapter, int pos) {
        adapter = languageAdapter;
        position = pos;
    }

    /**
     * click the listener
     *
     * @param v the current view of the item
     */
    @Override
    public void onClick(View v) {
        // Writes an entry for every index, leaving one true value. Keys at or beyond the item
        // count keep their old values.
        for (int i = 0; i < LanguageAdapter.getItems(adapter).size(); i++) {
            if (i == position) {
                LanguageAdapter.getSelectedMap(adapter).put(i, true);
            } else {
                LanguageAdapter.getSelectedMap(adapter).put(i, false);
            }
        }
        adapter.notifyDataSetChanged();
        // This callback is not null-checked, unlike the track listener in MainLineClickListener.
        LanguageAdapter.getItemClickListener(adapter).onItemClick(v, position);
    }
}
