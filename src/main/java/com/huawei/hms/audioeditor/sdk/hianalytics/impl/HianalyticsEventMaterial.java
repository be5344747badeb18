/*
 * Reports a material event, such as downloading or using a library audio item. postEvent copies
 * column, material and timing data from the info into a new event. It then sets a fixed event
 * name, a result detail and a success flag taken from the caller, and submits the event through
 * the analytics manager singleton. buildMap lists the copied fields in a fixed order as the
 * payload.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.AnalyticsSwitch;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsManager;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.http.BaseEvent;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

public class HianalyticsEventMaterial extends BaseEvent {

    private String columnId;

    private String columnName;

    private String materialId;

    private String materialName;

    private String materialDuration;

    private int actionType;

    private String materialType;

    @KeepOriginal
    public static void postEvent(EventMaterialInfo info, boolean success) {
        if (AnalyticsSwitch.disabled) {
            return;
        }
        HianalyticsEventMaterial event = new HianalyticsEventMaterial();
        if (info != null) {
            // Null text fields become "", so these map entries are never null. materialType is
            // copied without this check and may be null.
            event.columnId = info.getColumnId() == null ? "" : info.getColumnId();
            event.columnName = info.getColumnName() ==null ?"":info.getColumnName();

            event.materialId = info.getMaterialId()==null?"":info.getMaterialId();
            event.materialName = info.getMaterialName()==null?"":info.getMaterialName();
            event.materialDuration = info.getMaterialDuration()==null?"":info.getMaterialDuration();
            event.actionType = info.getActionType();
            // startTime and endTime are inherited from BaseEvent, since this class declares no
            // such fields.
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.materialType = info.getMaterialType();

            event.setEventName("Material");

            // A null or empty detail is reported as "0", but success still comes only from the
            // flag. So a failed call with no detail is sent with detail "0" and success 0.
            event.setResultDetail(TextUtils.isEmpty(info.getResultDetail()) ? "0" : info.getResultDetail());
            event.setSuccess(success ? 1 : 0);

            HianalyticsManager.getInstance().report(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> buildMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("columnId", columnId);
        map.put("columnName", columnName);
        map.put("materialId", materialId);
        map.put("materialName", materialName);
        map.put("materialDuration", materialDuration);
        // actionType and the two times go out as decimal strings; the other values are put in as
        // they are.
        map.put("actionType", String.valueOf(actionType));
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("materialType", materialType);
        return map;
    }

    @Override
    public int getEventId() {
        return 0;
    }
}
