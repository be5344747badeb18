/*
 * Implements SpeechCallback while holding the text-to-speech fragment; it declares nothing beyond
 * its constructor.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class TtsCallbackHolder implements TextToSpeechHelper.SpeechCallback {

    public final AudioTextToSpeechPanelFragment fragment;

    public TtsCallbackHolder(AudioTextToSpeechPanelFragment audioTextToSpeechPanelFragment) {
        this.fragment = audioTextToSpeechPanelFragment;
    }
}
