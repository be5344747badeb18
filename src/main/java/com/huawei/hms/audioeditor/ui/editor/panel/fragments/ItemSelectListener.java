/*
 * Relays the text-to-speech panel's speaker-dialog events to the panel's static handlers, passing
 * along the speaker list it was built with. A language click forwards the clicked view and
 * position. Dialog view creation forwards the dialog's root view so the panel can set it up.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.bean.AiTypeItem;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogViewCallbacks;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;

import java.util.List;

/**
 * The speaker dialog of the text-to-speech panel: kind 0 a picked language, kind 1 the dialog's views.
 */
final class ItemSelectListener implements LanguageAdapter.OnItemClickListener, DialogViewCallbacks.ViewCallback {
    private final AudioTextToSpeechPanelFragment fragment;

    private final List<AiTypeItem> data;

    /**
     * Kept from the constructor; neither callback reads it.
     */
    private final int kind;

    ItemSelectListener(AudioTextToSpeechPanelFragment fragment, List<AiTypeItem> data, int kind) {
        this.fragment = fragment;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position is the language adapter's row, passed along unchanged.
        AudioTextToSpeechPanelFragment.onLanguageSelected(fragment, data, v, position);
    }

    @Override
    public void onViewCreated(View view) {
        // Receives the dialog's freshly created root view, in which the panel finds and fills the
        // style views.
        AudioTextToSpeechPanelFragment.initStyleDialogViews(fragment, data, view);
    }
}
