/*
 * Reacts to connectivity changes for the search panel. When NetworkStartup reports no connection,
 * every material with status 1 is set back to 0, the adapter's contents are cleared and the whole
 * list is redrawn. Regaining a connection does nothing here.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

class AudioMaterialSearchNetworkListener implements NetworkStartup.INetworkChangeListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public AudioMaterialSearchNetworkListener(AudioMaterialSearchPanelFragment panel) {
        this.fragment = panel;
    }

    @Override
    public void onNetworkChange() {
        if (!NetworkStartup.isNetworkConn()) {
            // Reset items that were downloading when the connection dropped
            for (MaterialsCutContent content : (List<MaterialsCutContent>) AudioMaterialSearchPanelFragment.getMaterialList(fragment)) {
                if (content.getStatus() == 1) {
                    content.setStatus(0);
                }
            }
            AudioMaterialSearchPanelFragment.getAdapter(fragment).clearContents();
            // Every row is rebound after the statuses change, so the list shows the reset state.
            AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
