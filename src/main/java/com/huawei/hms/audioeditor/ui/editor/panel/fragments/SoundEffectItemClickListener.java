/*
 * Handles the download, play and use actions of a sound effect page's rows. Each call gets an
 * adapter row position and an index into the fragment's material list. The adapter's downloading
 * position also serves as the current row for playback. Download either starts at once, when the
 * material already has an address, or first asks the cloud for one and starts from the reply.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;

/**
 * Row actions of a sound effect page. Positions name adapter rows, indexes the material list.
 */
class SoundEffectItemClickListener implements SoundEffectAdapter.SoundEffectItemListener {
    private final SoundEffectItemFragment fragment;

    SoundEffectItemClickListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownload(int position, int index) {
        SoundEffectAdapter adapter = SoundEffectItemFragment.getAdapter(fragment);
        // Saved so a failed address request can put the previous current row back.
        int previousPosition = adapter.getDownloadingPosition();
        adapter.setDownloadingPosition(position);
        MaterialsCutContent content = SoundEffectItemFragment.getMaterials(fragment).get(index);
        // Without a download address yet, it is asked for first and the download starts from its answer.
        if (!TextUtils.isEmpty(content.getDownloadUrl())) {
            // Recorded as downloading in the adapter before the view model starts the download.
            adapter.addDownloadingContent(content);
            SoundEffectItemFragment.getMaterialViewModel(fragment).downloadMaterial(position, index, content);
            return;
        }
        MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
        event.setMaterialsId(content.getContentId());
        event.setMaterialType(SoundEffectItemFragment.getCurrentContent(fragment).getMaterialMenuId());
        // onUpdate is handled exactly like onFinish, so either reply starts the download.
        MaterialsCloudDataManager.getDownLoadUrlById(event, new CloudCallBackListener<MaterialsDownLoadUrlResp>() {
            @Override
            public void onFinish(MaterialsDownLoadUrlResp result) {
                SoundEffectItemFragment.startDownload(fragment, result, content, position, index);
            }

            @Override
            public void onUpdate(MaterialsDownLoadUrlResp result) {
                onFinish(result);
            }

            @Override
            public void onError(Exception e) {
                // Restores the earlier current row, unless it was the same row.
                if (previousPosition != position) {
                    adapter.setDownloadingPosition(previousPosition);
                }
                // Status 0 puts the material back to its not-downloaded state, and the row is
                // redrawn to show it.
                content.setStatus(0);
                adapter.notifyItemChanged(position);
                // The toast is shown only while the fragment is attached; after detach
                // getActivity() is null.
                if (fragment.getActivity() != null) {
                    ToastUtils.makeText(fragment.getActivity(), fragment.getString(R.string.text_to_audio_error_8)).show();
                }
            }
        });
    }

    @Override
    public void onPlay(int position, int index) {
        // Another row becomes the current one and plays; the current one again toggles play and pause.
        SoundEffectAdapter adapter = SoundEffectItemFragment.getAdapter(fragment);
        // -1 means no row is current.
        int previousPosition = adapter.getDownloadingPosition();
        if (previousPosition != position) {
            adapter.setDownloadingPosition(position);
            // Moving from row 2 to row 5 redraws both rows and plays the material at index; when
            // no row was current (-1), only the new row is redrawn.
            if (previousPosition != -1) {
                adapter.notifyItemChanged(previousPosition);
            }
            adapter.notifyItemChanged(position);
            SoundEffectItemFragment.playMaterial(fragment, index, SoundEffectItemFragment.getMaterials(fragment).get(index));
        } else {
            SoundEffectItemFragment.switchPlayback(fragment, index);
        }
    }

    @Override
    public void onUse(int position, int index) {
        // The material to use is looked up by index, not by row position.
        MaterialsCutContent content = SoundEffectItemFragment.getMaterials(fragment).get(index);
        SoundEffectItemFragment.getSoundEffectViewModel(fragment).useMaterial(content);
        SoundEffectItemFragment.reportClick(fragment, content);
    }
}
