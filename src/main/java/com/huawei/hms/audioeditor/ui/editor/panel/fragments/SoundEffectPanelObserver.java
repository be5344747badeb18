/*
 * Observer shared by two SoundEffectPanelFragment streams: with code 0 each value is cast to
 * MaterialsCutContent and sent to dispatchMaterialChosen; with any other code it is cast to String
 * and sent to dispatchError.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

public final class SoundEffectPanelObserver
    implements Observer
{
    public final int actionIndex;
    public final SoundEffectPanelFragment panelFragment;

    public SoundEffectPanelObserver(SoundEffectPanelFragment panel, int action)
    {
        actionIndex = action;
        panelFragment = panel;
    }

    @Override
    public final void onChanged(Object obj) 
    {
        switch (actionIndex) 
        {
            case 0: SoundEffectPanelFragment.dispatchMaterialChosen(panelFragment, (MaterialsCutContent)obj); break;
            default: SoundEffectPanelFragment.dispatchError(panelFragment, (String)obj); break;
        }
    }
}
