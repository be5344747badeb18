package com.huawei.hms.audioeditor.ui.api;

/**
 * What the host app hands the editor to hear of exports (kept by AudioExportManager).
 */
public interface AudioExportCallBack {
}
