// Stand-in for the Huawei audio editor SDK's bean of the import-audio event's details
// (com.huawei.hms:audio-editor-sdk, not served): the fields that the event reads.
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class Event10001Info {
    private String audioFormat;
    private int channelCount;
    private int sampleRate;
    private int bitDepth;
    private String resultDetail;

    public String getAudioFormat() {
        return audioFormat;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public String getResultDetail() {
        return resultDetail;
    }
}
