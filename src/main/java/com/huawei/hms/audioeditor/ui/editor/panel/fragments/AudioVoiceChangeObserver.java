/*
 * LiveData observer for the voice-change panel that passes a new value to the list handler when
 * the mode is 0, and to the VoiceChangeBean handler for any other mode.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.bean.VoiceChangeBean;

import java.util.List;

public final class AudioVoiceChangeObserver
        implements Observer {
    public final int mode;
    public final AudioVoiceChangeFragment fragment;

    public AudioVoiceChangeObserver(AudioVoiceChangeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Values arrive as Object through the raw Observer, so a value whose type does not match
        // the mode throws ClassCastException.
        switch (mode) {
            case 0:
                AudioVoiceChangeFragment.onListChanged(fragment, (List) object);
                break;
            default:
                AudioVoiceChangeFragment.onVoiceChangeBeanChanged(fragment, (VoiceChangeBean) object);
                break;
        }
    }
}
