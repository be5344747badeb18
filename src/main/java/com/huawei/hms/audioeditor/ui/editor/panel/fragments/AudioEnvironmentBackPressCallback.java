/*
 * Back-press callback for the environment panel; while it is enabled, it replaces the default back
 * action with a call on the panel's navigation controller that targets the audio edit menu
 * destination.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class AudioEnvironmentBackPressCallback extends OnBackPressedCallback {
    public final AudioEnvironmentPanelFragment fragment;

    public AudioEnvironmentBackPressCallback(AudioEnvironmentPanelFragment panel, boolean enabled) {
        super(enabled);
        this.fragment = panel;
    }

    @Override
    public void handleOnBackPressed() {
        // Only the destination id is supplied; the other three arguments are null.
        com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioEnvironmentPanelFragment.getNavController(this.fragment)
                .d(R.id.audioEditMenuFragment, null, null, null);
    }
}
