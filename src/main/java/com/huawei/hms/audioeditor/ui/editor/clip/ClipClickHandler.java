/*
 * Dispatches a click by the type code each constructor fixes: 0 goes to the export list item
 * holder, 1 to the share fragment's back handler, and any other value to the sound effect
 * fragment's error layout. The target is cast back at click time. Both fields are final and set
 * only by the constructors, so the type always matches the target's class.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.export.adapter.AudioExportRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.export.fragments.AudioExportShareFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;

/**
 * One click listener for several owners: the constructor fixes the type, and onClick hands the
 * click to that owner's static entry point.
 */
public final class ClipClickHandler implements View.OnClickListener {
    /**
     * One handler serves one owner for its whole life.
     */
    public final int type;

    public final Object target;

    public ClipClickHandler(AudioExportRecyclerViewAdapter.ViewHolder holder) {
        this.type = 0;
        this.target = holder;
    }

    public ClipClickHandler(AudioExportShareFragment fragment) {
        this.type = 1;
        this.target = fragment;
    }

    public ClipClickHandler(SoundEffectItemFragment fragment) {
        this.type = 2;
        this.target = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                AudioExportRecyclerViewAdapter.ViewHolder.handleItemClick(
                        (AudioExportRecyclerViewAdapter.ViewHolder) target, view);
                return;
            case 1:
                AudioExportShareFragment.handleBackClick((AudioExportShareFragment) target, view);
                return;
            // Only type 2 reaches this branch, since the constructors set no other value.
            default:
                SoundEffectItemFragment.onErrorLayoutClick((SoundEffectItemFragment) target, view);
        }
    }
}
