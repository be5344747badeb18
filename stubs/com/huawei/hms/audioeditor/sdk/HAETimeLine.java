// Stand-in for the Huawei audio editor SDK's timeline (com.huawei.hms:audio-editor-sdk, not served): the lanes of the
// project; it starts at 0 and ends where its last asset ends.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.List;

public class HAETimeLine {
    private final List<HAEAudioLane> lanes = new ArrayList<>();

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane(lanes.size());
        lanes.add(lane);
        return lane;
    }

    public HAEAudioLane getAudioLane(int index) {
        return index >= 0 && index < lanes.size() ? lanes.get(index) : null;
    }

    public List<HAEAudioLane> getAllAudioLane() {
        return lanes;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        long end = 0;
        for (HAEAudioLane lane : lanes) {
            for (HAEAudioAsset asset : lane.getAssets()) {
                end = Math.max(end, asset.getEndTime());
            }
        }
        return end;
    }

    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    /** Copies of the lanes up to the last one holding an asset, for the history. */
    public List<HAEAudioLane> copyLanes() {
        List<HAEAudioLane> copy = new ArrayList<>();
        for (HAEAudioLane lane : lanes) {
            copy.add(lane.copy());
        }
        while (!copy.isEmpty() && copy.get(copy.size() - 1).getAssets().isEmpty()) {
            copy.remove(copy.size() - 1);
        }
        return copy;
    }

    public void setLanes(List<HAEAudioLane> saved) {
        lanes.clear();
        for (HAEAudioLane lane : saved) {
            lanes.add(lane.copy());
        }
    }
}
