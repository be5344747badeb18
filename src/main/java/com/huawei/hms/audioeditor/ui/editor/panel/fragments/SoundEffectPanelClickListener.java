/*
 * Routes clicks to SoundEffectPanelFragment's static handlers with the stored panel and the
 * clicked view: code 0 calls dispatchRetry and every other code calls dispatchMenuClick.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class SoundEffectPanelClickListener
    implements View.OnClickListener
{
    public final int actionIndex;
    public final SoundEffectPanelFragment panelFragment;

    public SoundEffectPanelClickListener(SoundEffectPanelFragment panel, int action)
    {
        actionIndex = action;
        panelFragment = panel;
    }

    @Override
    public final void onClick(View view) 
    {
        switch (actionIndex) 
        {
            case 0: SoundEffectPanelFragment.dispatchRetry(panelFragment, view); break;
            default: SoundEffectPanelFragment.dispatchMenuClick(panelFragment, view); break;
        }
    }
}
