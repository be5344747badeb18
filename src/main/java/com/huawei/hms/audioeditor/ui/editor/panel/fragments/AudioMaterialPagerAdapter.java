/*
 * Supplies a ViewPager2 with a single page: getItemCount returns 1, and createFragment ignores the
 * position and gets the page from AudioMaterialPanelFragment.getSoundEffectFragment, passing the
 * stored panel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class AudioMaterialPagerAdapter extends FragmentStateAdapter {
    public final AudioMaterialPanelFragment materialPanel;

    public AudioMaterialPagerAdapter(AudioMaterialPanelFragment audioPanelFragment,
                                     FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.materialPanel = audioPanelFragment;
    }

    @Override
    public Fragment createFragment(int position) {
        return AudioMaterialPanelFragment.getSoundEffectFragment(materialPanel);
    }

    @Override
    public int getItemCount() {
        // Only position 0 can exist, so createFragment has no need to branch on position.
        return 1;
    }
}
