package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Stand-in for WheelView (UI library, not served): a plain single-choice list view in the wheel's place; a tapped or
 * set row is the current one.
 */
public class WheelView<T> extends ListView {
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelData(List<T> data) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
        setSelection(0);
    }

    @Override
    public void setSelection(int position) {
        currentPosition = position;
        setItemChecked(position, true);
        super.setSelection(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
