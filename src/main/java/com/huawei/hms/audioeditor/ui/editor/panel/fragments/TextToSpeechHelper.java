package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Callback type of the text-to-speech panel's input.
 */
final class TextToSpeechHelper {
    private TextToSpeechHelper() {
    }

    interface SpeechCallback {
    }
}
