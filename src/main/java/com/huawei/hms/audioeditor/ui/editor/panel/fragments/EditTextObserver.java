package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.widget.EditText;

/**
 * Holds the text-to-speech panel's input box and the callback set on it.
 */
final class EditTextObserver {
    private final EditText editText;

    private final Context context;

    private TextToSpeechHelper.SpeechCallback callback;

    EditTextObserver(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    void setCallback(TextToSpeechHelper.SpeechCallback callback) {
        this.callback = callback;
    }
}
