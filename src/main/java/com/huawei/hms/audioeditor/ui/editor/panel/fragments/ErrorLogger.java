/*
 * Appends the exception message to the given builder, changing the builder in place, and writes
 * the full text through LogWriter with the code and flag.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import logging.LogWriter;

public final class ErrorLogger {
    public static void logError(Exception e, StringBuilder builder, String errorCode, boolean flag) {
        builder.append(e.getMessage());
        LogWriter.write(errorCode, builder.toString(), flag);
    }
}
