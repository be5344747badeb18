/*
 * Receives the result of the cloud lookup for a material's download URL, started from
 * AudioMaterialSearchItemListener.onDownload. It keeps the content and two adapter positions:
 * previousIndex, the row selected before the tap, and index, the tapped row. Success and update
 * results are both cast to MaterialsDownLoadUrlResp and passed to the fragment's
 * handleDownloadUrl; errors undo the selection and report the failure.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;

class MaterialDownloadCallback implements CloudCallBackListener {
    public final AudioMaterialSearchItemListener outer;
    public final MaterialsCutContent content;
    public final int previousIndex;
    public final int index;

    public MaterialDownloadCallback(AudioMaterialSearchItemListener itemListener, MaterialsCutContent content, int pos, int position) {
        this.outer = itemListener;
        this.content = content;
        this.previousIndex = pos;
        this.index = position;
    }

    @Override
    public void onError(Exception ex) {
        // The earlier row is restored only when the tap moved the selection. For example, previous
        // 2 and tapped 5 sets the position back to 2, while tapping the already selected row
        // leaves it as it is.
        if (previousIndex != index) {
            AudioMaterialSearchPanelFragment.getAdapter(outer.fragment).setDownloadingPosition(previousIndex);
        }
        AudioMaterialSearchPanelFragment.getAdapter(outer.fragment).notifyItemChanged(index);
        ((MaterialsCutContent) AudioMaterialSearchPanelFragment.getMaterialList(outer.fragment).get(index)).setStatus(0);
        SmartLog.e("SoundEffectItemFragment", ex.getMessage());
        // The error arrives asynchronously and the activity may be gone by then, so the toast is
        // shown only while getActivity returns non-null.
        if (outer.fragment.getActivity() != null) {
            ToastUtils.makeText(outer.fragment.getActivity(),
                outer.fragment.getActivity().getString(R.string.text_to_audio_error_8), 0).show();
        }
    }

    @Override
    public void onFinish(Object responseObj) {
        MaterialsDownLoadUrlResp response = (MaterialsDownLoadUrlResp) responseObj;
        AudioMaterialSearchPanelFragment.handleDownloadUrl(outer.fragment, response, content, index, index);
    }

    @Override
    public void onUpdate(Object responseObj) {
        MaterialsDownLoadUrlResp response = (MaterialsDownLoadUrlResp) responseObj;
        AudioMaterialSearchPanelFragment.handleDownloadUrl(outer.fragment, response, content, index, index);
    }
}
