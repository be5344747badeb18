/*
 * Sends each text-to-speech panel button tap to one panel handler, chosen by the kind fixed at
 * construction, along with the tapped view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

/**
 * The text-to-speech panel's buttons; kind selects the panel's handler.
 */
final class ViewClickListener implements View.OnClickListener {
    private final AudioTextToSpeechPanelFragment fragment;

    private final int kind;

    ViewClickListener(AudioTextToSpeechPanelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 5 map to exit, speak, clear, audition, load speakers and close. Every other
        // kind confirms the style selection, so a new button needs an unused kind both here and
        // where its listener is built.
        switch (kind) {
            case 0:
                AudioTextToSpeechPanelFragment.onExitClicked(fragment, v);
                return;
            case 1:
                AudioTextToSpeechPanelFragment.onSpeakClicked(fragment, v);
                return;
            case 2:
                AudioTextToSpeechPanelFragment.clearContent(fragment, v);
                return;
            case 3:
                AudioTextToSpeechPanelFragment.onAuditionClicked(fragment, v);
                return;
            case 4:
                AudioTextToSpeechPanelFragment.loadSpeakers(fragment, v);
                return;
            case 5:
                AudioTextToSpeechPanelFragment.onCloseClicked(fragment, v);
                return;
            default:
                AudioTextToSpeechPanelFragment.confirmStyleSelection(fragment, v);
        }
    }
}
