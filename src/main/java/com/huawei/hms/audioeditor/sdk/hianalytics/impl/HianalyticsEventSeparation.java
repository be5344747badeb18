/*
 * Reports a vocal or instrument separation run. postEvent copies the audio properties, separation
 * type, instrument types, platform and timing from the info into a new event. It marks success
 * from the caller's flag, defaults a missing result detail to "0" and submits the event to the
 * analytics manager. buildMap exposes these fields as the payload.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.AnalyticsSwitch;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventSeparationInfo;
import com.huawei.hms.audioeditor.sdk.http.BaseEvent;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEventSeparation extends BaseEvent {

    private int bitDepth;

    private int channelCount;

    private String audioFormat;

    private int sampleRate;

    /**
     * This value is sent under the key "type", not "separationType".
     */
    private int separationType;

    private String instrumentTypes;

    private String platform;

    @KeepOriginal
    public static void postEvent(EventSeparationInfo info, boolean success) {
        // Nothing is sent when analytics is disabled or info is null.
        if (AnalyticsSwitch.disabled) {
            return;
        }
        HianalyticsEventSeparation event = new HianalyticsEventSeparation();
        if (info != null) {
            event.bitDepth = info.getBitDepth();
            event.channelCount = info.getChannelCount();
            event.sampleRate = info.getSampleRate();
            event.separationType = info.getSeparationType();

            // These string fields are copied without null checks, so they can reach the map as
            // null values. The material event replaces such nulls with "".
            event.audioFormat = info.getAudioFormat();
            event.instrumentTypes = info.getInstrumentTypes();
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.platform = info.getPlatform();

            event.setSuccess(success ? 1 : 0);
            event.setEventName("Separation");
            // Detail and success are set independently: an empty detail becomes "0" even when
            // success is 0.
            event.setResultDetail(TextUtils.isEmpty(info.getResultDetail()) ? "0" : info.getResultDetail());

            HianalyticsManager.getInstance().report(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> buildMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("bitDepth", String.valueOf(bitDepth));
        map.put("channelCount", String.valueOf(channelCount));
        map.put("sampleRate", String.valueOf(sampleRate));
        map.put("type", String.valueOf(separationType));

        map.put("audioFormat", audioFormat);
        map.put("instrumentTypes", instrumentTypes);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("platform", platform);
        return map;
    }

    @Override
    public int getEventId() {
        return 0;
    }
}
