// Stand-in for the Huawei audio editor SDK's AI dubbing audio chunk (com.huawei.hms:audio-editor-sdk, not served).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingAudioInfo {
    private final byte[] audioData;

    public HAEAiDubbingAudioInfo(byte[] audioData) {
        this.audioData = audioData;
    }

    /** 16 kHz, 16-bit, 2-channel PCM. */
    public byte[] getAudioData() {
        return audioData;
    }
}
