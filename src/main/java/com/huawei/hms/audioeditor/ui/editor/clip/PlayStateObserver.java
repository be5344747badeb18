/*
 * Mirrors each observed Boolean into the activity's playing state and the play control button,
 * without notifying the play control's callback.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class PlayStateObserver implements Observer {
    public final AudioClipsActivity activity;

    public PlayStateObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsActivity.setPlayingState(this.activity, ((Boolean) obj).booleanValue());

        AudioClipsActivity.getPlayControlView(this.activity).setPlaying(((Boolean) obj));
    }
}
