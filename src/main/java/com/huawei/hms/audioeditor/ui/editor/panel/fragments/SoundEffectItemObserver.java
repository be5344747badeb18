/*
 * One Observer class for nine SoundEffectItemFragment handlers. The action code chosen at
 * construction picks the handler and the cast applied to each value: DownloadState for the three
 * download events, Boolean for the loading and visibility flags, List for loaded materials and
 * String for messages.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.common.bean.DownloadState;

import java.util.List;

public final class SoundEffectItemObserver implements Observer {
    public final SoundEffectItemFragment fragment;
    public final int actionIndex;

    public SoundEffectItemObserver(SoundEffectItemFragment fragmentRef, int action) {
        this.actionIndex = action;

        // The switch has only a default branch, so the fragment is stored for every code.
        switch (action) {
            default:
                this.fragment = fragmentRef;
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (actionIndex) {
            case 0:
                SoundEffectItemFragment.onDownloadProgress(fragment, (DownloadState) obj);
                return;

            case 1:
                SoundEffectItemFragment.onDownloadSuccess(fragment, (DownloadState) obj);
                return;

            case 2:
                SoundEffectItemFragment.onDownloadFailed(fragment, (DownloadState) obj);
                return;

            case 3:
                SoundEffectItemFragment.onLoadingChanged(fragment, (Boolean) obj);
                return;

            case 4:
                SoundEffectItemFragment.onMaterialsLoaded(fragment, (List) obj);
                return;

            case 5:
                SoundEffectItemFragment.onErrorMessage(fragment, (String) obj);
                return;

            case 6:
                SoundEffectItemFragment.onVisibleChanged(fragment, (Boolean) obj);
                return;

            case 7:
                SoundEffectItemFragment.onEmptyResult(fragment, (String) obj);
                return;

            // Codes above 7 and negative codes all reach onLoadingUpdated and must deliver a
            // Boolean.
            default:
                SoundEffectItemFragment.onLoadingUpdated(fragment, (Boolean) obj);
        }
    }
}
