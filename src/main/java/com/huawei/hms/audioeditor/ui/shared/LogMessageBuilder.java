package com.huawei.hms.audioeditor.ui.shared;

/**
 * Starts a log or display message: a StringBuilder holding the first part.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return create(text);
    }

    public static StringBuilder start(String text) {
        return create(text);
    }
}
