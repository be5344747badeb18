// Stand-in for the Huawei audio editor SDK's audio asset (com.huawei.hms:audio-editor-sdk, not served). It keeps the
// model: file, place on the timeline, volume, fades and the effects the panels set; playback honours the volume, the
// export also the fades and noise reduction, the other effects are only recorded. Each change is first recorded in the
// HistoryManager.
package com.huawei.hms.audioeditor.sdk.asset;

import com.huawei.hms.audioeditor.sdk.history.HistoryManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HAEAudioAsset extends HAEAsset {
    private String name;
    private float volume = 1f;
    private int fadeInTime;
    private int fadeOutTime;
    private final Map<String, Object> effects = new HashMap<>();

    public HAEAudioAsset(String path, long startTime, long duration, int laneIndex) {
        this.path = path;
        this.name = new File(path).getName();
        this.startTime = startTime;
        this.endTime = startTime + duration;
        this.laneIndex = laneIndex;
    }

    /** A copy with the same uuid, for the history. */
    public HAEAudioAsset copy() {
        HAEAudioAsset copy = new HAEAudioAsset(path, startTime, endTime - startTime, laneIndex);
        copy.uuid = uuid;
        copy.name = name;
        copy.volume = volume;
        copy.fadeInTime = fadeInTime;
        copy.fadeOutTime = fadeOutTime;
        copy.effects.putAll(effects);
        return copy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        HistoryManager.getInstance().record();
        this.volume = volume;
    }

    public int getFadeInTime() {
        return fadeInTime;
    }

    public int getFadeOutTime() {
        return fadeOutTime;
    }

    public void setFadeInTimeAndOutTime(int fadeInTime, int fadeOutTime) {
        HistoryManager.getInstance().record();
        this.fadeInTime = fadeInTime;
        this.fadeOutTime = fadeOutTime;
    }

    /** An effect a panel set (noise reduction, environment, sound field, orientation ...), kept by name. */
    public Object getEffect(String name) {
        return effects.get(name);
    }

    public void setEffect(String name, Object value) {
        HistoryManager.getInstance().record();
        effects.put(name, value);
    }
}
