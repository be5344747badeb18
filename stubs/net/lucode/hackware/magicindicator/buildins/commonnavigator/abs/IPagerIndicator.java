package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** Stand-in for MagicIndicator's indicator interface (UI library, not served). */
public interface IPagerIndicator {
    /** The title views, left to right, whose bounds the indicator follows. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageSelected(int position);
}
