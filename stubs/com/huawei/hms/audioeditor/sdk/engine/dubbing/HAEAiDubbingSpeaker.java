// Stand-in for the Huawei audio editor SDK's AI dubbing speaker (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String name;
    private final String speakerDesc;

    public HAEAiDubbingSpeaker(String name, String speakerDesc) {
        this.name = name;
        this.speakerDesc = speakerDesc;
    }

    /** The speaker's id as a decimal number, the value HAEAiDubbingConfig.setType takes. */
    public String getName() {
        return name;
    }

    public String getSpeakerDesc() {
        return speakerDesc;
    }
}
