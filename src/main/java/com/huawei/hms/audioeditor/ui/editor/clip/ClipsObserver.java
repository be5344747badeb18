/*
 * One observer class serves two LiveData streams of the clips activity; the int given to the
 * constructor chooses which activity handler receives each value.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

public final class ClipsObserver implements Observer {
    public final int type;

    public final AudioClipsActivity activity;

    public ClipsObserver(AudioClipsActivity audioClipsActivity, int i) {
        this.type = i;
        this.activity = audioClipsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Only type 0 takes a Long play time; every other type is cast to an Integer load
            // state.
            case 0:
                AudioClipsActivity.onPlayTimeChanged(this.activity, (Long) obj);
                return;
            default:
                AudioClipsActivity.onLoadStateChanged(this.activity, (Integer) obj);
                return;
        }
    }
}
