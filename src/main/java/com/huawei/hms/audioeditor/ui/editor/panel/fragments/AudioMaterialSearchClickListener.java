/*
 * Maps clicks in the material search panel to the back, clear or search-submit handler on
 * AudioMaterialSearchPanelFragment, picked by the action code fixed at construction; each handler
 * gets the stored fragment and the clicked view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

public final class AudioMaterialSearchClickListener
    implements View.OnClickListener
{
    public final int actionIndex;
    public final AudioMaterialSearchPanelFragment fragment;

    public AudioMaterialSearchClickListener(AudioMaterialSearchPanelFragment f, int action)
    {
        actionIndex = action;
        fragment = f;
    }

    @Override
    public final void onClick(View view) 
    {
        switch (actionIndex) 
        {
            case 0: AudioMaterialSearchPanelFragment.onBackClickEvent(fragment, view); break;
            case 1: AudioMaterialSearchPanelFragment.onClearClickEvent(fragment, view); break;
            // Every code other than 0 and 1 submits the search.
            default: AudioMaterialSearchPanelFragment.onSearchSubmitEvent(fragment, view); break;
        }
    }
}
