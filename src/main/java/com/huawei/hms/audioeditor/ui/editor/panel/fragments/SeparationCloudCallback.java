/*
 * Receives cloud separation results for one input file, identified by fileKey, and pushes them to
 * the fragment and to the cached instrument list. An error hides the loading state and reports the
 * failure for that key.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.SeparationBean;

import java.util.List;

/**
 * cloud callback
 */
class SeparationCloudCallback implements CloudCallBackListener {
    public final BaseSeparationPanelFragment fragment;

    public final String fileKey;

    public SeparationCloudCallback(BaseSeparationPanelFragment fragment, String fileKey) {
        this.fragment = fragment;
        this.fileKey = fileKey;
    }

    @Override
    public void onError(Exception exception) {
        fragment.hideLoading();
        BaseSeparationPanelFragment.onSeparationFailed(fragment, fileKey);
    }

    @Override
    public void onFinish(Object object) {
        // The result is marked finished and given fileKey as its input path. The fragment is
        // updated before the key check, so it receives results for any file.
        SeparationBean separationBean = (SeparationBean) object;
        separationBean.setOutAudioPath(separationBean.getOutAudioPath());
        separationBean.setInAudioPath(fileKey);
        // 2: separation finished
        separationBean.setStatus(2);
        fragment.updateSeparationBean(separationBean);
        if (!separationBean.getFileKey().equals(fileKey)) {
            return;
        }
        // Replaces the first cached entry with the same instrument; if none matches, the list is
        // written back unchanged.
        List<SeparationBean> separationInstruments = SeparationCloudDataManager.getSeparationInstruments(fileKey);
        for (int i = 0; i < separationInstruments.size(); i++) {
            SeparationBean one = separationInstruments.get(i);
            if (separationBean.getInstrument().equals(one.getInstrument())) {
                separationInstruments.set(i, separationBean);
                break;
            }
        }
        SeparationCloudDataManager.updateSeparationInstruments(fileKey, separationInstruments);
    }

    @Override
    public void onUpdate(Object object) {
        SeparationBean separationBean = (SeparationBean) object;
    }
}
