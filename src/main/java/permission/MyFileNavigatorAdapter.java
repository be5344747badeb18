/*
 * Supplies the files page's tab strip: the count and labels come from the fragment's titles array,
 * and tapping a title moves the fragment's view pager. The indicator is a fixed-size line under
 * the selected tab, and titles fade between grey and the indicator's blue as the pager moves.
 */
package permission;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import studio.britefen.audioedit.fragment.home.MyFileFragment;

/**
 * One tab per entry of the fragment's titles; a tap turns its pager to the same page.
 */
public class MyFileNavigatorAdapter extends CommonNavigatorAdapter {
    public final MyFileFragment fragment;

    public MyFileNavigatorAdapter(MyFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // titles must be set before the navigator asks for the count; a null array throws here.
        return fragment.titles.length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the given width, 24 dp, rather than the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        // Same blue as the selected title colour below, so line and text match.
        indicator.setColors(Color.parseColor("#5064FF"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(fragment.titles[position]);
        titleView.setNormalColor(Color.parseColor("#333333"));
        titleView.setSelectedColor(Color.parseColor("#5064FF"));
        // position is captured per title, so tapping the third title sets page 2.
        titleView.setOnClickListener(v -> fragment.binding.viewPager.setCurrentItem(position));
        return titleView;
    }
}
