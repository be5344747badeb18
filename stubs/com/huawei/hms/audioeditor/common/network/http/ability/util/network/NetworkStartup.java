// Stand-in for the Huawei audio editor SDK's network state watcher (com.huawei.hms:audio-editor-sdk, not served):
// utilcode's NetworkUtils tells the state and its changes.
package com.huawei.hms.audioeditor.common.network.http.ability.util.network;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetworkStartup {
    private NetworkStartup() {
    }

    public static boolean isNetworkConn() {
        return NetworkUtils.isConnected();
    }

    /** The listener hears each change of the connection, on the main thread. */
    public static void addNetworkChangeListener(INetworkChangeListener listener) {
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                listener.onNetworkChange();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                listener.onNetworkChange();
            }
        });
    }

    public interface INetworkChangeListener {
        void onNetworkChange();
    }
}
