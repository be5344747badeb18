package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.activity.OnBackPressedCallback;

/**
 * Back pressed callback that forwards to the activity's back handling.
 */
class BackPressedCallback extends OnBackPressedCallback {
    public final AudioClipsActivity activity;

    public BackPressedCallback(AudioClipsActivity audioClipsActivity, boolean z) {
        // The flag becomes the callback's initial enabled state; while disabled the dispatcher
        // skips it.
        super(z);
        this.activity = audioClipsActivity;
    }

    @Override
    public void handleOnBackPressed() {
        this.activity.onBackPressed();
    }
}
