/*
 * Reports an audio import. postEvent copies the format, channel count, sample rate and bit depth
 * from an info object into a new event, names the event, derives success from the result detail
 * and hands the event to the analytics manager singleton. buildMap then turns the copied fields
 * into the event's key-value payload.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.AnalyticsSwitch;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.Event10001Info;
import com.huawei.hms.audioeditor.sdk.http.BaseEvent;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEvent10001 extends BaseEvent {

    private String audioFormat;
    private int channelCount;
    private int sampleRate;
    private int bitDepth;

    @KeepOriginal
    public static void postEvent(Event10001Info info) {
        // When analytics is switched off, nothing is built or sent; a null info also sends
        // nothing.
        if (AnalyticsSwitch.disabled) {
            return;
        }
        HianalyticsEvent10001 event = new HianalyticsEvent10001();
        if (info != null) {
            event.audioFormat = info.getAudioFormat();
            event.channelCount = info.getChannelCount();
            event.sampleRate = info.getSampleRate();
            event.bitDepth = info.getBitDepth();
            event.setEventName("importAudio");
            event.setResultDetail(info.getResultDetail());
            // Success is 1 only for a detail of exactly "0"; null, empty or "90000" all give 0.
            // The detail itself is stored unchanged.
            event.setSuccess("0".equals(info.getResultDetail()) ? 1 : 0);


            HianalyticsManager.getInstance().report(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> buildMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("audioFormat", audioFormat);
        // Numeric fields become decimal strings, and LinkedHashMap keeps the keys in insertion
        // order.
        map.put("channelCount", String.valueOf(channelCount));
        map.put("sampleRate", String.valueOf(sampleRate));
        map.put("bitDepth", String.valueOf(bitDepth));
        return map;
    }

    @Override
    public int getEventId() {
        return 0;
    }
}
