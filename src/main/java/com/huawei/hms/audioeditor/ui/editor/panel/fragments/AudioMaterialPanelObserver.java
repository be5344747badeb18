/*
 * Lets one Observer class serve two AudioMaterialPanelFragment streams; the action code chosen at
 * construction decides how each emitted value is cast and which static handler receives it along
 * with the stored panel.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

public final class AudioMaterialPanelObserver
    implements Observer
{
    public final int actionIndex;
    public final AudioMaterialPanelFragment panelFragment;

    public AudioMaterialPanelObserver(AudioMaterialPanelFragment panel, int action)
    {
        actionIndex = action;
        panelFragment = panel;
    }

    @Override
    public final void onChanged(Object obj) 
    {
        switch (actionIndex) 
        {
            case 0: AudioMaterialPanelFragment.dispatchMaterialChosen(panelFragment, (MaterialsCutContent)obj); break;
            // Any code but 0 expects a String value; any other type makes the cast throw
            // ClassCastException.
            default: AudioMaterialPanelFragment.dispatchError(panelFragment, (String)obj); break;
        }
    }
}
