/*
 * Once the loading dialog's view exists, finds its indicator, keeps it on the activity and starts
 * showing it.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogViewCallbacks;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;

class LoadingDialogListener implements DialogViewCallbacks.ViewCallback {
    public final AudioClipsActivity activity;

    public LoadingDialogListener(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onViewCreated(View dialogView) {
        // Stored first, so the activity holds the same indicator that LoadingStateObserver later
        // hides and clears.
        AudioClipsActivity.setLoadingIndicator(activity, (LoadingIndicatorView) dialogView.findViewById(R.id.indicator));
        AudioClipsActivity.getLoadingIndicator(activity).show();
    }
}
