/*
 * Keeps the tab bar in step with swipes in the sound-effect pager by selecting the tab that
 * matches the page now shown.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;

class SoundEffectPageCallback extends ViewPager2.OnPageChangeCallback {

    private final SoundEffectPanelFragment SoundEffectPanelFragment;

    public SoundEffectPageCallback(
        SoundEffectPanelFragment SoundEffectPanelFragment) {
        this.SoundEffectPanelFragment = SoundEffectPanelFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Acts only when the page differs from the stored tab index, so selecting the tab and
        // recording the index happen once per real change.
        if (position != SoundEffectPanelFragment.getCurrentTabIndex(this.SoundEffectPanelFragment)) {
            SoundEffectPanelFragment.getTabLayout(this.SoundEffectPanelFragment)
                .selectTab((TabItem) SoundEffectPanelFragment.getTabItems(this.SoundEffectPanelFragment).get(position));
            // Stored after selectTab so later page events compare against the tab now shown.
            SoundEffectPanelFragment.setCurrentTabIndex(this.SoundEffectPanelFragment, position);
        }
    }
}
