/*
 * One Observer class for nine AudioMaterialSearchPanelFragment handlers. The action code fixed at
 * construction selects which static handler receives each emitted value and how that value is
 * cast: to a material List, a Boolean flag, an error String, a DownloadState or a single
 * MaterialsCutContent.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadState;

import java.util.List;

public final class AudioMaterialSearchObserver
    implements Observer
{
    public final AudioMaterialSearchPanelFragment fragment;
    public final int actionIndex;

    public AudioMaterialSearchObserver(AudioMaterialSearchPanelFragment f, int action)
    {
        actionIndex = action;
        // The switch has only a default branch, so the fragment is stored for every action code.
        switch (action) 
        {
            default: fragment = f; break;
        }
    }

    @Override
    public final void onChanged(Object obj) 
    {
        switch (actionIndex) 
        {
            case 0: AudioMaterialSearchPanelFragment.onMaterialsLoadedEvent(fragment, (List)obj); break;
            case 1: AudioMaterialSearchPanelFragment.updatePausedStateFromFlag(fragment, (Boolean)obj); break;
            case 2: AudioMaterialSearchPanelFragment.onSearchError(fragment, (String)obj); break;
            case 3: AudioMaterialSearchPanelFragment.setEditingState(fragment, (Boolean)obj); break;
            case 4: AudioMaterialSearchPanelFragment.updateProgressFromEvent(fragment, (DownloadState)obj); break;
            case 5: AudioMaterialSearchPanelFragment.onDownloadFinishedEvent(fragment, (DownloadState)obj); break;
            case 6: AudioMaterialSearchPanelFragment.onDownloadErrorEvent(fragment, (DownloadState)obj); break;
            case 7: AudioMaterialSearchPanelFragment.setSearchActiveState(fragment, (Boolean)obj); break;
            // Every code outside 0 to 7, not just 8, reaches openEditMenuFor, so such a code must
            // deliver a MaterialsCutContent.
            default: AudioMaterialSearchPanelFragment.openEditMenuFor(fragment, (MaterialsCutContent)obj); break;
        }
    }
}
