/*
 * Copies each editor instance published by the observed LiveData into the fragment's
 * huaweiAudioEditor field, replacing the previous one, so that playSelection always uses the
 * latest editor.
 */
package com.huawei.hms.audioeditor.ui.common;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class FragmentEditorObserver implements Observer<HuaweiAudioEditor> {
    public final BaseFragment fragment;

    public FragmentEditorObserver(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onChanged(HuaweiAudioEditor huaweiAudioEditor) {
        fragment.huaweiAudioEditor = huaweiAudioEditor;
    }
}
