/*
 * Feeds the sound-effect pager one item fragment per column content in the list it is given.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

class SoundEffectPagerAdapter extends FragmentStateAdapter {

    private final List<MaterialsCutContent> items;

    public SoundEffectPagerAdapter(SoundEffectPanelFragment SoundEffectPanelFragment,
        FragmentManager fragmentManager, Lifecycle lifecycle, List<MaterialsCutContent> items) {
        super(fragmentManager, lifecycle);
        this.items = items;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each page is a new item fragment built from the column at that position; its arguments
        // carry the column so the page can be recreated.
        return SoundEffectItemFragment.newInstance(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size sets the number of pages.
        return items.size();
    }
}
