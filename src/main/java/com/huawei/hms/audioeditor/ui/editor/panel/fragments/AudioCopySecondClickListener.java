/*
 * Handles a tap on the second copy option, mirroring the first-option listener: the second icon
 * gets icon_chosen, the first gets icon_chose, and option 2 is stored as the selection.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class AudioCopySecondClickListener implements View.OnClickListener{
    public final AudioCopyPanelFragment fragment;

    public AudioCopySecondClickListener(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onClick(View view) {
        AudioCopyPanelFragment.getSecondOptionIcon(this.fragment)
                .setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getFirstOptionIcon(this.fragment)
                .setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        // The two option listeners write only the values 1 and 2, keeping the stored selection in
        // step with whichever icon currently shows icon_chosen.
        AudioCopyPanelFragment.setSelectedOption(this.fragment, 2);
    }
}
