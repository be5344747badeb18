package com.huawei.hms.audioeditor.ui.shared;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the editor's track and mute lists: one per lane of the timeline, with the lane's
 * assets. The view model updates it after each change; the adapters read it.
 */
public class SoundItemHolder {
    private final List<SoundItem> items = new ArrayList<>();

    public SoundItemHolder(Context context) {
    }

    public List<SoundItem> getItems() {
        return items;
    }

    public void update(HAETimeLine timeLine) {
        items.clear();
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            items.add(new SoundItem(new Track(lane.getIndex(), new ArrayList<>(lane.getAssets()))));
        }
    }

    public static class SoundItem {
        public final Track track;

        public SoundItem(Track track) {
            this.track = track;
        }
    }

    public static class Track {
        public final int laneIndex;
        public final List<HAEAudioAsset> assets;

        public Track(int laneIndex, List<HAEAudioAsset> assets) {
            this.laneIndex = laneIndex;
            this.assets = assets;
        }
    }
}
