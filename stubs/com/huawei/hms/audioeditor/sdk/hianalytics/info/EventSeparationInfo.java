// Stand-in for the Huawei audio editor SDK's bean of the separation event's details
// (com.huawei.hms:audio-editor-sdk, not served): the fields that the event reads.
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class EventSeparationInfo {
    private int bitDepth;
    private int channelCount;
    private int sampleRate;
    private int separationType;
    private String audioFormat;
    private String instrumentTypes;
    private long startTime;
    private long endTime;
    private String platform;
    private String resultDetail;

    public int getBitDepth() {
        return bitDepth;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSeparationType() {
        return separationType;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getInstrumentTypes() {
        return instrumentTypes;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResultDetail() {
        return resultDetail;
    }
}
