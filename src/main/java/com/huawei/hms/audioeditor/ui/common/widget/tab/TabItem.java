package com.huawei.hms.audioeditor.ui.common.widget.tab;

/**
 * One tab of a TabTopLayout: its title, whether it starts selected, its text colour and size when
 * selected and not, and its padding left and right (pixels).
 */
public class TabItem<T> {
    public final String name;

    public final boolean selected;

    public final int selectedColor;

    public final int unselectedColor;

    public final int selectedTextSize;

    public final int unselectedTextSize;

    public final int paddingLeft;

    public final int paddingRight;

    public TabItem(String name, boolean selected, int selectedColor, int unselectedColor, int selectedTextSize,
        int unselectedTextSize, int paddingLeft, int paddingRight) {
        this.name = name;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selectedTextSize = selectedTextSize;
        this.unselectedTextSize = unselectedTextSize;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }
}
