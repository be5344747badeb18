/*
 * Records on the activity whether the observed clip list has any items, then refreshes the
 * activity's views.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

import java.util.List;

class ClipListObserver implements Observer {
    public final AudioClipsActivity activity;

    public ClipListObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // A null list counts as empty, the same as a list of size zero.
        AudioClipsActivity.setHasClips(this.activity, ((List) obj != null && ((List) obj).size() > 0));

        AudioClipsActivity.refreshViews(this.activity);
    }
}
