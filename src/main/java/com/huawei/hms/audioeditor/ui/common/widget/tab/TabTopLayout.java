/*
 * Builds one TextView per TabItem, in list order, inside a LinearLayout that scrolls horizontally.
 * setTabItems rebuilds the row and picks the starting selection. selectTab moves the selection,
 * restyles every tab through refresh and then tells the listeners. refresh pairs item i with row
 * child i, which holds because setTabItems adds both in the same loop.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of text tabs, one selected at a time. A tap selects a tab; each change of the
 * selection is told to the listeners with the new tab's index, the tab left and the tab chosen.
 */
public class TabTopLayout extends HorizontalScrollView {
    private final LinearLayout row;

    private final List<TabItem<?>> items = new ArrayList<>();

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();

    /**
     * Null when no item is marked selected; every tab then shows its unselected style.
     */
    private TabItem<?> selectedItem;

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabItems(List<TabItem<?>> tabItems) {
        items.clear();
        items.addAll(tabItems);
        row.removeAllViews();
        // Cleared so a selection from the old list does not survive the rebuild.
        selectedItem = null;
        for (TabItem<?> item : items) {
            TextView tab = new TextView(getContext());
            tab.setText(item.name);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(item.paddingLeft, 0, item.paddingRight, 0);
            tab.setOnClickListener(v -> selectTab(item));
            row.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            // The first item marked selected wins and later ones are ignored; this starting
            // selection does not notify listeners.
            if (item.selected && selectedItem == null) {
                selectedItem = item;
            }
        }
        refresh();
    }

    public void selectTab(TabItem<?> item) {
        int index = items.indexOf(item);
        // TabItem does not override equals, so only the same instance is found; an unknown item or
        // a repeat tap on the selected tab changes nothing.
        if (index < 0 || item == selectedItem) {
            return;
        }
        TabItem<?> previous = selectedItem;
        selectedItem = item;
        refresh();
        // A copy, so a listener may add listeners during the callback without breaking the loop.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelectedChange(index, previous, item);
        }
    }

    public void addTabSelectedChangeListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void refresh() {
        for (int i = 0; i < items.size(); i++) {
            TabItem<?> item = items.get(i);
            TextView tab = (TextView) row.getChildAt(i);
            boolean selected = item == selectedItem;
            tab.setTextColor(selected ? item.selectedColor : item.unselectedColor);
            // Sizes are taken as sp: 14 gives 14sp text.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? item.selectedTextSize : item.unselectedTextSize);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelectedChange(int index, TabItem<?> previous, TabItem<?> selected);
    }
}
