/*
 * Applies each observed Boolean to the activity's playing state and then to the play control view
 * through setPlaying, which also updates its loading live data.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PlaybackObserver implements Observer {
    public final AudioClipsActivity activity;

    public PlaybackObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsActivity.setPlayingState(this.activity, ((Boolean) obj).booleanValue());

        AudioClipsActivity.getPlayControlView(this.activity).setPlaying(((Boolean) obj));
    }
}
