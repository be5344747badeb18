// Stand-in for the Huawei audio editor SDK's network state watcher (com.huawei.hms:audio-editor-sdk, not served):
// utilcode's NetworkUtils tells the state and its changes.
package com.huawei.hms.audioeditor.common.network.http.ability.util.network;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public final class NetworkStartup {
    private static final Map<INetworkChangeListener, NetworkUtils.OnNetworkStatusChangedListener> WATCHERS = new HashMap<>();

    private NetworkStartup() {
    }

    public static boolean isNetworkConn() {
        return NetworkUtils.isConnected();
    }

    /** The listener hears each change of the connection, on the main thread. */
    public static void addNetworkChangeListener(INetworkChangeListener listener) {
        NetworkUtils.OnNetworkStatusChangedListener watcher = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                listener.onNetworkChange();
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                listener.onNetworkChange();
            }
        };
        WATCHERS.put(listener, watcher);
        NetworkUtils.registerNetworkStatusChangedListener(watcher);
    }

    /** The listener hears no more changes. */
    public static void removeNetworkChangeListener(INetworkChangeListener listener) {
        NetworkUtils.unregisterNetworkStatusChangedListener(WATCHERS.remove(listener));
    }

    public interface INetworkChangeListener {
        void onNetworkChange();
    }
}
