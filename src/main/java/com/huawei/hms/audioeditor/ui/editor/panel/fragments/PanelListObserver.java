/*
 * Delivers an observed List, together with three ints captured at construction, to one of two
 * panels. The constructor overload sets panelType to 0 for AudioMaterialPanelFragment or 1 for
 * SoundEffectPanelFragment, and onChanged casts the stored panel back to that type before calling
 * its static handler.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class PanelListObserver
    implements Observer
{
    public final int panelType;
    /**
     * Held as Object so either panel type fits; panelType must match the actual type, or the cast
     * in onChanged throws.
     */
    public final Object panelFragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public PanelListObserver(AudioMaterialPanelFragment panelfragment, int i1, int j1, int k1)
    {
        panelType = 0;
        panelFragment = panelfragment;
        firstValue = i1;
        secondValue = j1;
        thirdValue = k1;
    }

    public PanelListObserver(SoundEffectPanelFragment panelfragment, int i1, int j1, int k1)
    {
        panelType = 1;
        panelFragment = panelfragment;
        firstValue = i1;
        secondValue = j1;
        thirdValue = k1;
    }

    @Override
    public final void onChanged(Object obj) 
    {
        switch (panelType) 
        {
            case 0: AudioMaterialPanelFragment.dispatchPopulateTabs((AudioMaterialPanelFragment)panelFragment, firstValue, secondValue, thirdValue, (List)obj); break;
            default: SoundEffectPanelFragment.dispatchMaterialsLoaded((SoundEffectPanelFragment)panelFragment, firstValue, secondValue, thirdValue, (List)obj); break;
        }
    }
}
