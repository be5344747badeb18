/*
 * Reports one stream or file processing call with its start and end times. postEvent picks the
 * event name from HianalyticsConstants by mode code, using the file lookup when isFile is true and
 * the stream lookup otherwise. It then sets the result detail and success and submits the event.
 * buildMap sends only the two times.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.AnalyticsSwitch;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsConstants;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.StreamAndFileInfo;
import com.huawei.hms.audioeditor.sdk.http.BaseEvent;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEventStreamAndFile extends BaseEvent {
    @KeepOriginal
    public static void postEvent(StreamAndFileInfo info, int modeType, boolean isFile) {
        if (AnalyticsSwitch.disabled) {
            return;
        }
        BaseEvent event = new HianalyticsEventStreamAndFile();
        if (info != null) {
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();

            // The same code names different methods on each path. For example, mode 2 becomes the
            // noise-reduction stream or file method, while mode 9 exists only for files and gives
            // an empty name on the stream path.
            if(isFile){
                event.setEventName(HianalyticsConstants.getFileMethodName(modeType));
            }else{
                event.setEventName(HianalyticsConstants.getStreamMethodName(modeType));
            }

            // Success is read from the raw detail: "0" gives 1. A null or empty detail gives 0,
            // even though the stored detail then reads "0".
            event.setResultDetail(TextUtils.isEmpty(info.getResultDetail()) ? "0" : info.getResultDetail());
            event.setSuccess("0".equals(info.getResultDetail()) ? 1 : 0);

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
