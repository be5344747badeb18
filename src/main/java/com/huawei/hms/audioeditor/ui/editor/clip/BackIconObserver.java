/*
 * Observes a Boolean and swaps the activity's back icon: true shows the gray drawable, false the
 * normal one.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.R;

class BackIconObserver implements Observer {
    public final AudioClipsActivity activity;

    public BackIconObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // Unboxes directly, so a null value reaching this observer would throw
        // NullPointerException.
        if (((Boolean) obj).booleanValue()) {
            AudioClipsActivity.getBackIcon(this.activity).setImageResource(R.drawable.audio_back_icon_gray);
        } else {
            AudioClipsActivity.getBackIcon(this.activity).setImageResource(R.drawable.audio_back_icon);
        }
    }
}
