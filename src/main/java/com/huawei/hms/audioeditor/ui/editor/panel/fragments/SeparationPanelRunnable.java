/*
 * A Runnable that, when run, calls updateProgress on the stored BaseSeparationPanelFragment for
 * code 0 and hideProgress for every other code.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class SeparationPanelRunnable
    implements Runnable
{
    public final int actionIndex;
    public final BaseSeparationPanelFragment panelFragment;

    public SeparationPanelRunnable(BaseSeparationPanelFragment panel, int action)
    {
        actionIndex = action;
        panelFragment = panel;
    }

    @Override
    public final void run() 
    {
        switch (actionIndex) 
        {
            case 0: BaseSeparationPanelFragment.updateProgress(panelFragment); break;
            default: BaseSeparationPanelFragment.hideProgress(panelFragment); break;
        }
    }
}
