/*
 * Forwards a confirm tap in the speaker dialog to the text-to-speech panel, together with the
 * speaker list it was created with.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.bean.AiTypeItem;

import java.util.List;

/**
 * The speaker dialog's confirm button.
 */
final class ConfirmClickListener implements View.OnClickListener {
    private final AudioTextToSpeechPanelFragment fragment;

    private final List<AiTypeItem> data;

    ConfirmClickListener(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The list is the one captured at construction, so the panel sees the data the dialog was
        // built from.
        AudioTextToSpeechPanelFragment.confirmSpeakerSelection(fragment, data, v);
    }
}
