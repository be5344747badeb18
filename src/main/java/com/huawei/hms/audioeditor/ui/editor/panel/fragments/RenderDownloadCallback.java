package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

class RenderDownloadCallback implements DownloadCallback {

    public final AudioSpaceRenderPanelFragment fragment;

    public RenderDownloadCallback(AudioSpaceRenderPanelFragment audioSpaceRenderPanelFragment) {
        this.fragment = audioSpaceRenderPanelFragment;
    }

    private void closeClips() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getSurfaceActivity(this.fragment)).showLoading();
    }

    @Override
    public void onDownloadStart() {
        AudioSpaceRenderPanelFragment.getHostActivity(this.fragment).runOnUiThread(new DispatchRunnable(this));
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getPanelActivity(this.fragment)).hideLoading();
        AudioSpaceRenderPanelFragment.setEngineInited(this.fragment, true);
    }

    @Override
    public void onError(String code, String message) {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getContextActivity(this.fragment)).hideLoading();
        AudioSpaceRenderPanelFragment.getNavController(this.fragment).d(R.id.audioEditMenuFragment, null, null, null);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
        } else {
            ToastUtils.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.text_to_audio_error_8)).show();
        }
    }

    public static void closeClipsFrom(RenderDownloadCallback renderDownloadCallback) {
        renderDownloadCallback.closeClips();
    }
}
