/*
 * Forwards each progress change of an AudioVerticalSeekBar to one of ten band handlers of
 * AudioBalancePanelFragment, so each slider is bound to its band by the mode it is built with; the
 * progress value is passed on unchanged.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;

public final class AudioBalanceSeekListener
        implements AudioVerticalSeekBar.OnSeekChangeListener {
    public final int mode;
    public final AudioBalancePanelFragment fragment;

    public AudioBalanceSeekListener(AudioBalancePanelFragment fragment, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so the fragment is stored for every mode and the
        // final field is assigned exactly once.
        switch (mode) {
            default:
                this.fragment = fragment;
                break;
        }

    }

    @Override
    public final void onSeekChanged(int progress) {
        // Modes 0 to 8 map to the first to ninth band; mode 9 and any value outside 0..8, such as
        // 12 or -1, reach the tenth band handler.
        switch (mode) {
            case 0:
                AudioBalancePanelFragment.onFirstBandChanged(fragment, progress);
                break;
            case 1:
                AudioBalancePanelFragment.onSecondBandChanged(fragment, progress);
                break;
            case 2:
                AudioBalancePanelFragment.onThirdBandChanged(fragment, progress);
                break;
            case 3:
                AudioBalancePanelFragment.onFourthBandChanged(fragment, progress);
                break;
            case 4:
                AudioBalancePanelFragment.onFifthBandChanged(fragment, progress);
                break;
            case 5:
                AudioBalancePanelFragment.onSixthBandChanged(fragment, progress);
                break;
            case 6:
                AudioBalancePanelFragment.onSeventhBandChanged(fragment, progress);
                break;
            case 7:
                AudioBalancePanelFragment.onEighthBandChanged(fragment, progress);
                break;
            case 8:
                AudioBalancePanelFragment.onNinthBandChanged(fragment, progress);
                break;
            default:
                AudioBalancePanelFragment.onTenthBandChanged(fragment, progress);
                break;
        }
    }
}
