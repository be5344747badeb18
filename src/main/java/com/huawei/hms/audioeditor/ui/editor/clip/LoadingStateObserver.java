/*
 * Maps integer load states to the activity's loading UI: 0 hides the indicator and dismisses the
 * dialog, 1 shows loading, and any other value does nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class LoadingStateObserver implements Observer {
    public final AudioClipsActivity activity;

    public LoadingStateObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        int intValue = (Integer) obj;

        if (intValue == 0) {
            // Skips a dialog or indicator that was never created; the indicator reference is
            // cleared after hiding, so a second 0 skips the hide step.
            if (AudioClipsActivity.getLoadingDialog(this.activity) != null) {
                if (AudioClipsActivity.getLoadingIndicator(this.activity) != null) {

                    AudioClipsActivity.getLoadingIndicator(this.activity).hide();

                    AudioClipsActivity.setLoadingIndicator(this.activity, null);
                }

                AudioClipsActivity.getLoadingDialog(this.activity).dismiss();
            }

        } else if (intValue == 1) {
            AudioClipsActivity activity = this.activity;
            // Unboxes the showLoading value, so it must hold a Boolean when state 1 arrives.
            AudioClipsActivity.showLoading(activity,
                    ((Boolean) AudioClipsActivity.getEditViewModel(activity).getShowLoading().getValue()).booleanValue());
        }
    }
}
