/*
 * Keeps the recorder panel's monitoring switch, its text style and the fragment's monitoring flag
 * in step, then passes the new state to an optional listener.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.CompoundButton;

import com.huawei.hms.audioeditor.ui.R;

class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AudioRecorderPanelFragment fragment;

    public SwitchCheckListener(AudioRecorderPanelFragment audioRecorderPanelFragment) {
        this.fragment = audioRecorderPanelFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked switch gets style s_true and an unchecked one gets s_false.
        if (isChecked) {
            AudioRecorderPanelFragment.getSwitchView(this.fragment).setSwitchTextAppearance(this.fragment.getContext(), R.style.s_true);
        } else {
            AudioRecorderPanelFragment.getSwitchView(this.fragment).setSwitchTextAppearance(this.fragment.getContext(), R.style.s_false);
        }
        // The flag is stored before the notification. The notification reads its value back from
        // the fragment through isSwitchChecked rather than using isChecked.
        AudioRecorderPanelFragment.setMonitoring(this.fragment, isChecked);
        // With no listener set, only the style and the flag change.
        if (AudioRecorderPanelFragment.getSwitchListener(this.fragment) != null) {
            AudioRecorderPanelFragment.getSwitchListener(this.fragment).onSwitchChanged(AudioRecorderPanelFragment.isSwitchChecked(this.fragment));
        }
    }
}
