/*
 * Routes clicks to one of three static handlers on AudioMaterialPanelFragment, picked by the
 * action code fixed at construction; each handler receives the stored panel and the clicked view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioMaterialPanelClickListener
    implements View.OnClickListener
{
    public final int actionIndex;
    public final AudioMaterialPanelFragment panelFragment;

    public AudioMaterialPanelClickListener(AudioMaterialPanelFragment panel, int action)
    {
        actionIndex = action;
        panelFragment = panel;
    }

    @Override
    public final void onClick(View view) 
    {
        switch (actionIndex) 
        {
            case 0: AudioMaterialPanelFragment.dispatchRetryClick(panelFragment, view); break;
            case 1: AudioMaterialPanelFragment.dispatchCloseClick(panelFragment, view); break;
            // Every code other than 0 or 1, negatives included, falls through to the search
            // handler.
            default: AudioMaterialPanelFragment.dispatchSearchClick(panelFragment, view); break;
        }
    }
}
