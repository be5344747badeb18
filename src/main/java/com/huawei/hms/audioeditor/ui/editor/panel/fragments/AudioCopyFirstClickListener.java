/*
 * Handles a tap on the first copy option: shows icon_chosen on the first option icon and
 * icon_chose on the second, then records option 1 as the fragment's selection.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class AudioCopyFirstClickListener implements View.OnClickListener {
    public final AudioCopyPanelFragment fragment;

    public AudioCopyFirstClickListener(AudioCopyPanelFragment audioCopyPanelFragment) {
        this.fragment = audioCopyPanelFragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when this runs, because getContext() supplies the
        // resources for both drawables and returns null once the fragment is detached.
        AudioCopyPanelFragment.getFirstOptionIcon(this.fragment)
                .setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getSecondOptionIcon(this.fragment)
                .setImageDrawable(this.fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        AudioCopyPanelFragment.setSelectedOption(this.fragment, 1);
    }
}
