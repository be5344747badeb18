/*
 * Listens for connection changes on a sound effect page. On loss of connection, every material
 * with status 1 returns to status 0, and the adapter's recorded downloading contents are cleared.
 * The whole list is then redrawn.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * When the connection drops, a sound effect page's downloading materials go back to not
 * downloaded.
 */
class SoundEffectNetworkListener implements NetworkStartup.INetworkChangeListener {
    private final SoundEffectItemFragment fragment;

    SoundEffectNetworkListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChange() {
        // A change that leaves a connection up does nothing.
        if (!NetworkStartup.isNetworkConn()) {
            for (MaterialsCutContent content : SoundEffectItemFragment.getMaterials(fragment)) {
                // Only status 1 is reset; materials in any other status keep it.
                if (content.getStatus() == 1) {
                    content.setStatus(0);
                }
            }
            SoundEffectItemFragment.getAdapter(fragment).clearContents();
            // A full refresh, since any number of rows may have changed.
            SoundEffectItemFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
