/*
 * Pairs a dubbing speaker, fixed at construction, with a picked flag that setSelected can change
 * as the choice moves, without rebuilding the item. FileUtils2.toSpeakerItems builds these.
 */
package com.huawei.hms.audioeditor.ui.bean;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

/**
 * One speaker in the text-to-speech panel's list, and whether it is picked.
 */
public class AiTypeItem {
    private final HAEAiDubbingSpeaker speaker;
    private boolean selected;

    public AiTypeItem(HAEAiDubbingSpeaker speaker, boolean selected) {
        this.speaker = speaker;
        this.selected = selected;
    }

    public HAEAiDubbingSpeaker getSpeaker() {
        return speaker;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
