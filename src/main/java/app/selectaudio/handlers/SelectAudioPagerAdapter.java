/*
 * Supplies the tab strip for the audio selection screen. There is one tab per entry in the
 * activity's titles array, each a text title whose colour shifts as it becomes selected, and one
 * line indicator slides under the current tab. Tapping a title moves the activity's view pager to
 * that page, so titles must be in the same order as the pager's pages.
 */
package app.selectaudio.handlers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;


import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class SelectAudioPagerAdapter extends CommonNavigatorAdapter {
    public final SelectAudioActivity activity;

    public SelectAudioPagerAdapter(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows titles, and getTitleView indexes the same array by position.
        return activity.titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below (24dp) rather than at the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Both converters turn dp into pixels for the current screen; the offset just uses a
        // different helper from the other sizes.
        indicator.setYOffset(SizeUtils.dp2px(8));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // Different start and end interpolators make the two ends of the line move at different
        // speeds while it slides between tabs.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Same colour as the selected title text, so the line matches the active tab.
        indicator.setColors(Color.parseColor("#5064FF"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(activity.titles[position]);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#5064FF"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each title keeps its own page index.
                activity.binding.viewPager.setCurrentItem(position);
            }
        });
        return titleView;
    }
}
