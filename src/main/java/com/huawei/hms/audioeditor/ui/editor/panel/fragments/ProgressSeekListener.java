package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;

/**
 * Turns seek bar moves on the text-to-speech panel into a speech speed. It stores that speed on
 * the fragment and shows it to the user as a decimal factor.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioTextToSpeechPanelFragment fragment;

    public ProgressSeekListener(AudioTextToSpeechPanelFragment audioTextToSpeechPanelFragment) {
        this.fragment = audioTextToSpeechPanelFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar starts at 0, the speech speed at 50
        int speed = progress + 50;
        // The factor is speed over 100 in float arithmetic. Progress 0 gives speed 50 and factor
        // 0.5; progress 150 gives 200 and 2.0.
        float f = speed / 100.0f;
        // The fragment keeps the integer speed, not the factor shown to the user.
        AudioTextToSpeechPanelFragment.setSpeechSpeed(this.fragment, speed);
        // Both branches show the same formatted factor. Right-to-left layouts build the string
        // through LogMessageBuilder instead of plain concatenation.
        if (FileUtils2.isRtl()) {
            AudioTextToSpeechPanelFragment.getValueText(this.fragment).setText(LogMessageBuilder.create("").append(DigitalLocal.format(f)).toString());
        } else {
            AudioTextToSpeechPanelFragment.getValueText(this.fragment).setText(DigitalLocal.format(f) + "");
        }
    }

    /**
     * Only value changes matter, so touch start and stop do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
