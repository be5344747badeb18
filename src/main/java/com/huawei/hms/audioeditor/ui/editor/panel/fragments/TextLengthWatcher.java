/*
 * Watches the text-to-speech input and refreshes a counter that shows the current length against a
 * limit of 500.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

import java.util.regex.Pattern;

class TextLengthWatcher implements TextWatcher {

    public final AudioTextToSpeechPanelFragment fragment;

    public TextLengthWatcher(AudioTextToSpeechPanelFragment audioTextToSpeechPanelFragment) {
        this.fragment = audioTextToSpeechPanelFragment;
    }

    @Override
    @SuppressLint({""})
    public void afterTextChanged(Editable editable) {
        // Length counts the Java chars of the whole text after each edit, so an emoji stored as a
        // surrogate pair counts as 2. Both numbers go through DigitalLocal.format.
        AudioTextToSpeechPanelFragment.getNumText(this.fragment).setText(DigitalLocal.format(editable.toString().length()) + "" + DigitalLocal.format(500));
    }

    /**
     * Nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text returns at once, so nothing below runs after the field is cleared.
        if (charSequence.toString().length() == 0) {
            return;
        }
        String text = charSequence.toString();
        Pattern.compile("").matcher(text);
    }
}
