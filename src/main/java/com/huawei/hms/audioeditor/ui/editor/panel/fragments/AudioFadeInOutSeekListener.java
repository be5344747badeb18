/*
 * Turns fade-in slider progress into a duration, stores it on the fragment in seconds and
 * milliseconds, and updates the fade-in label; touch start and stop are ignored.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class AudioFadeInOutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public AudioFadeInOutSeekListener(AudioFadeInOutPanelFragment audioFadeInOutPanelFragment) {
        this.fragment = audioFadeInOutPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress counts tenths of a second, so progress 25 becomes 2.5 s; the float is then
        // multiplied by 1000 and truncated to 2500 ms.
        AudioFadeInOutPanelFragment.setFadeInSeconds(this.fragment, (float) (i / 10.0));
        AudioFadeInOutPanelFragment.setFadeInMillis(this.fragment,
                (int) (AudioFadeInOutPanelFragment.getFadeInSeconds(this.fragment) * 1000.0f));
        AudioFadeInOutPanelFragment.getFadeInText(this.fragment)
                .setText(DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeInSeconds(this.fragment)) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
