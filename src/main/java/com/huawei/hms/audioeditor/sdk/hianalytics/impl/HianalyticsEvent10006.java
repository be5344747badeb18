/*
 * Reports the stop of an audio recording together with its start and end times. postEvent fills a
 * new event from the info and passes it to the analytics manager. Success comes from the caller's
 * flag rather than from the result detail. buildMap emits the two times as strings.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.AnalyticsSwitch;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.Event10006Info;
import com.huawei.hms.audioeditor.sdk.http.BaseEvent;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEvent10006 extends BaseEvent {
    /**
     * buildMap reads these two private fields, and postEvent writes them directly.
     */
    private long startTime;
    private long endTime;

    @KeepOriginal
    public static void postEvent(Event10006Info info, boolean isSuccess) {
        // When analytics is disabled or info is null, no report is made.
        if (AnalyticsSwitch.disabled) {
            return;
        }
        HianalyticsEvent10006 event = new HianalyticsEvent10006();
        if (info != null) {
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();

            event.setEventName("AudioRecorderManager.stopAudio");

            event.setSuccess(isSuccess ? 1 : 0);
            event.setResultDetail(info.getResultDetail());

            HianalyticsManager.getInstance().report(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> buildMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        return map;
    }

    @Override
    public int getEventId() {
        return 0;
    }
}
