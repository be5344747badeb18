/*
 * Forwards tab changes, with the index and both TabItem arguments, to one of three column
 * handlers. The AudioMaterialPanelFragment constructor stores the given code, where 0 goes to
 * column tabs and 1 to sub-column tabs; the SoundEffectPanelFragment constructor fixes the code at
 * 2.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabSelector;

public final class PanelTabSelectListener
    implements TabSelector.OnTabChangedListener
{
    public final int panelType;
    public final Object panelFragment;

    public PanelTabSelectListener(AudioMaterialPanelFragment panelfragment, int i1)
    {
        // Only 0 and 1 are valid here; any other code takes the SoundEffectPanelFragment branch,
        // whose cast of this panel throws ClassCastException.
        panelType = i1;
        panelFragment = panelfragment;
    }

    public PanelTabSelectListener(SoundEffectPanelFragment panelfragment)
    {
        panelType = 2;
        panelFragment = panelfragment;
    }

    @Override
    public final void onTabChanged(int i1, Object obj, Object obj1) 
    {
        switch (panelType) 
        {
            case 0: AudioMaterialPanelFragment.onColumnTabChanged((AudioMaterialPanelFragment)panelFragment, i1, (TabItem)obj, (TabItem)obj1); break;
            case 1: AudioMaterialPanelFragment.onSubColumnTabChanged((AudioMaterialPanelFragment)panelFragment, i1, (TabItem)obj, (TabItem)obj1); break;
            default: SoundEffectPanelFragment.onColumnTabChanged((SoundEffectPanelFragment)panelFragment, i1, (TabItem)obj, (TabItem)obj1); break;
        }
    }
}
