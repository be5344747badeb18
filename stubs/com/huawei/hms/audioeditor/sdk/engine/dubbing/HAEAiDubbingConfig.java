// Stand-in for the Huawei audio editor SDK's AI dubbing settings (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingConfig {
    int type = -1;
    int speed = 100;
    int volume = 100;
    String language = "";

    /** The speaker id (HAEAiDubbingSpeaker.getName). */
    public HAEAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    /** Percent of the normal speed. */
    public HAEAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    /** Percent of the normal volume. */
    public HAEAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    /** The speaker's language (HAEAiDubbingEngine.getLanguages). */
    public HAEAiDubbingConfig setLanguage(String language) {
        this.language = language;
        return this;
    }
}
