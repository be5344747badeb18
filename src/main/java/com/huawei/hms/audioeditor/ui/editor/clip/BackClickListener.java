package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

/**
 * Click listener that forwards to the activity's back handling.
 */
class BackClickListener implements View.OnClickListener {
    public final AudioClipsActivity activity;

    public BackClickListener(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onClick(View view) {
        // The back icon and the system back key both go through onBackPressed.
        this.activity.onBackPressed();
    }
}
