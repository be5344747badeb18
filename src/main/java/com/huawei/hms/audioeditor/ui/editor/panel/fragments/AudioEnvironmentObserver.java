/*
 * LiveData observer for the environment panel that hands each new value to the list handler when
 * the mode is 0, and to the AudioEnvironmentInfo handler for any other mode.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.bean.AudioEnvironmentInfo;

import java.util.List;

public final class AudioEnvironmentObserver
        implements Observer {
    public final int mode;
    public final AudioEnvironmentPanelFragment fragment;

    public AudioEnvironmentObserver(AudioEnvironmentPanelFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The raw Observer type delivers an Object, so a value that does not match the mode fails
        // here with ClassCastException.
        switch (mode) {
            case 0:
                AudioEnvironmentPanelFragment.onListChanged(fragment, (List) object);
                break;
            default:
                AudioEnvironmentPanelFragment.onEnvironmentInfoChanged(fragment, (AudioEnvironmentInfo) object);
                break;
        }
    }
}
