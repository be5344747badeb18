/*
 * Keeps one process-wide holder for the export callback. getInstance lazily builds the single
 * instance, setExportCallBack stores a callback, and getExportCallBack returns that same object,
 * or null if none was set.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;

import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;

import java.lang.ref.WeakReference;

public class AudioExportManager {
    /**
     * Declared volatile so that the double-checked creation below hands other threads a fully
     * built instance.
     */
    private static volatile AudioExportManager instance;

    private AudioExportCallBack exportCallBack;

    public static AudioExportManager getInstance() {
        if (instance == null) {
            synchronized (AudioExportManager.class) {
                if (instance == null) {
                    instance = new AudioExportManager();
                }
            }
        }
        return instance;
    }

    public AudioExportCallBack getExportCallBack() {
        return exportCallBack;
    }

    public void setContext(Context context) {
        new WeakReference<>(context);
    }

    public void setExportCallBack(AudioExportCallBack exportCallBack) {
        this.exportCallBack = exportCallBack;
    }
}
