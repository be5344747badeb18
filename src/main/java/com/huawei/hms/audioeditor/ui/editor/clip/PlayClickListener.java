/*
 * Forwards each play-button click to the play bar's togglePlaying, keeping no state of its own.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

/**
 * The play button: toggles playing.
 */
class PlayClickListener implements View.OnClickListener {
    private final DefaultPlayControlView view;

    PlayClickListener(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.togglePlaying();
    }
}
