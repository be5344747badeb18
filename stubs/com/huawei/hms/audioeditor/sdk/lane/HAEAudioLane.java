// Stand-in for the Huawei audio editor SDK's audio lane (com.huawei.hms:audio-editor-sdk, not served): one track of the
// timeline holding assets, with its mute switch. A file's length is read with MediaMetadataRetriever.
package com.huawei.hms.audioeditor.sdk.lane;

import android.media.MediaMetadataRetriever;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.List;

public class HAEAudioLane {
    private final int index;
    private boolean mute;
    private final List<HAEAudioAsset> assets = new ArrayList<>();

    public HAEAudioLane(int index) {
        this.index = index;
    }

    /** A copy holding copies of the assets, for the history. */
    public HAEAudioLane copy() {
        HAEAudioLane copy = new HAEAudioLane(index);
        copy.mute = mute;
        for (HAEAudioAsset asset : assets) {
            copy.assets.add(asset.copy());
        }
        return copy;
    }

    public int getIndex() {
        return index;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        HistoryManager.getInstance().record();
        this.mute = mute;
    }

    public List<HAEAudioAsset> getAssets() {
        return assets;
    }

    /** Places the file at startTime; null when its length can't be read. */
    public HAEAudioAsset appendAudioAsset(String path, long startTime) {
        long duration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            SmartLog.e("HAEAudioLane", "can't read " + path);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        HistoryManager.getInstance().record();
        HAEAudioAsset asset = new HAEAudioAsset(path, startTime, duration, index);
        assets.add(asset);
        return asset;
    }
}
