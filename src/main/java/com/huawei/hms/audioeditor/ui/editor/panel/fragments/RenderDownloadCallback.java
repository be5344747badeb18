/*
 * Follows the download behind the space-render panel. On start it shows a loading display. On
 * success it hides the display and marks the engine ready. On failure it hides the display,
 * returns to the edit menu and shows an error toast.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.blankj.utilcode.util.NetworkUtils;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

/**
 * Every callback casts the fragment's activity to AudioClipsActivity, so the host activity must be
 * of that type.
 */
class RenderDownloadCallback implements DownloadCallback {

    public final AudioSpaceRenderPanelFragment fragment;

    public RenderDownloadCallback(AudioSpaceRenderPanelFragment audioSpaceRenderPanelFragment) {
        this.fragment = audioSpaceRenderPanelFragment;
    }

    /**
     * Reached from onDownloadStart through DispatchRunnable and closeClipsFrom; despite its name,
     * it shows the loading display.
     */
    private void closeClips() {
        ((AudioClipsActivity) this.fragment.activity).showLoading();
    }

    @Override
    public void onDownloadStart() {
        // Only start is posted to the UI thread. Success and error call the activity directly on
        // the thread that delivers them.
        this.fragment.activity.runOnUiThread(new DispatchRunnable(this));
    }

    /**
     * Progress is ignored, so the loading display shows no percentage.
     */
    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        ((AudioClipsActivity) this.fragment.activity).hideLoading();
        // Set only here, so an error leaves engineInited unchanged.
        this.fragment.engineInited = true;
    }

    @Override
    public void onError(String code, String message) {
        ((AudioClipsActivity) this.fragment.activity).hideLoading();
        this.fragment.navController.navigate(R.id.audioEditMenuFragment, null, null, null);
        // Without a connection the toast shows text_to_audio_error_2, otherwise
        // text_to_audio_error_8.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
        } else {
            ToastUtils.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.text_to_audio_error_8)).show();
        }
    }

    /**
     * Static bridge that DispatchRunnable uses to reach the private closeClips.
     */
    public static void closeClipsFrom(RenderDownloadCallback renderDownloadCallback) {
        renderDownloadCallback.closeClips();
    }
}
