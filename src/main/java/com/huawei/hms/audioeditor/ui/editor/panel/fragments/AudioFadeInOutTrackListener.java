/*
 * Fade-out counterpart of the fade-in listener: slider progress becomes a duration that is stored
 * on the fragment in seconds and milliseconds, and the fade-out label shows it followed by "s".
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class AudioFadeInOutTrackListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public AudioFadeInOutTrackListener(AudioFadeInOutPanelFragment audioFadeInOutPanelFragment) {
        this.fragment = audioFadeInOutPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        float f2 = (float) (i / 10.0);
        AudioFadeInOutPanelFragment.setFadeOutSeconds(this.fragment, f2);
        // Milliseconds are derived from the seconds just stored, so this call must follow the
        // setter; progress 40 gives 4.0 s and 4000 ms, and the cast to int drops any fraction.
        AudioFadeInOutPanelFragment.setFadeOutMillis(this.fragment,
                (int) (AudioFadeInOutPanelFragment.getFadeOutSeconds(this.fragment) * 1000.0f));
        AudioFadeInOutPanelFragment.getFadeOutText(this.fragment)
                .setText(DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeOutSeconds(this.fragment)) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
