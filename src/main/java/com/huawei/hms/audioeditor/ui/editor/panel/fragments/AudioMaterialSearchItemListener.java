/*
 * Handles use, play and download taps on sound-effect items in the search results. It reaches the
 * result list, adapter, media player and view models through static accessors on
 * AudioMaterialSearchPanelFragment. Use applies the material and posts an analytics event. Play
 * tracks one selected row through the adapter's downloading position and either starts a new item
 * or toggles the current one. Download either asks the cloud for a URL first or starts the
 * download at once. Each callback gets an adapter row and a separate index into the material list.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;

class AudioMaterialSearchItemListener implements SoundEffectAdapter.SoundEffectItemListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public AudioMaterialSearchItemListener(AudioMaterialSearchPanelFragment panel) {
        this.fragment = panel;
    }

    @Override
    public void onUse(int pendingPosition, int realIndex) {
        // The content comes from the fragment's material list at realIndex before the view model
        // applies it.
        final MaterialsCutContent content = (MaterialsCutContent) AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(realIndex);
        AudioMaterialSearchPanelFragment.getSearchViewModel(fragment).useMaterial(content);
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        // A single reading fills both timeStamp and startTime; endTime is read again after the
        // other fields are set, so it can be slightly later.
        long currentTimeMillis = System.currentTimeMillis();
        eventMaterialInfo.setTimeStamp(currentTimeMillis);
        eventMaterialInfo.setStartTime(currentTimeMillis);
        eventMaterialInfo.setColumnId(AudioMaterialSearchPanelFragment.getSearchRequest(fragment).getContentId());
        eventMaterialInfo.setColumnName(AudioMaterialSearchPanelFragment.getSearchRequest(fragment).getContentName());
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(content.getContentId());
        eventMaterialInfo.setMaterialName(content.getContentName());
        eventMaterialInfo.setMaterialDuration(content.getMaterialDuration());
        eventMaterialInfo.setResultDetail("0");
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_section");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    @Override
    public void onPlay(int pos, int position) {
        int previousPosition = AudioMaterialSearchPanelFragment.getAdapter(fragment).getDownloadingPosition();
        // A different row was tapped: select it, redraw the old and new rows, then play the list
        // item at position. For example, with row 3 selected and row 5 tapped, rows 3 and 5 are
        // redrawn.
        if (previousPosition != pos) {
            AudioMaterialSearchPanelFragment.getAdapter(fragment).setDownloadingPosition(pos);
            // A stored position of -1 is skipped, so only a real earlier row is redrawn.
            if (previousPosition != -1) {
                AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(previousPosition);
            }
            AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(pos);
            AudioMaterialSearchPanelFragment.playMaterialAt(fragment, position,
                (MaterialsCutContent) AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(position));
        } else if (AudioMaterialSearchPanelFragment.getMediaPlayer(fragment) != null) {
            // Same item tapped again: toggle playback
            if (AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).isPlaying()) {
                AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).pause();
                // Row pos is marked not playing so the fragment's per-row state stays in step with
                // the paused player.
                AudioMaterialSearchPanelFragment.setItemPlayingState(fragment, pos, false);
            } else if (!AudioMaterialSearchPanelFragment.isPaused(fragment)) {
                // Playback resumes only when the fragment's paused flag is clear; when the flag is
                // set, a second tap on a stopped player does nothing.
                AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).start();
                AudioMaterialSearchPanelFragment.setItemPlayingState(fragment, pos, true);
            }
        }
    }

    @Override
    public void onDownload(int position, int index) {
        // The old position is captured before it is overwritten so the URL callback can restore it
        // if the lookup fails.
        int previousPosition = AudioMaterialSearchPanelFragment.getAdapter(fragment).getDownloadingPosition();
        AudioMaterialSearchPanelFragment.getAdapter(fragment).setDownloadingPosition(position);
        final MaterialsCutContent content = (MaterialsCutContent) AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(index);
        // Content without a download URL needs a cloud lookup first; MaterialDownloadCallback
        // carries the content and both positions into the asynchronous result.
        if (TextUtils.isEmpty(content.getDownloadUrl())) {
            MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
            event.setMaterialsId(content.getContentId());
            event.setMaterialType("sound_section");
            MaterialsCloudDataManager.getDownLoadUrlById(event, new MaterialDownloadCallback(this, content, previousPosition, position));
        } else {
            // With the URL already known, the content is registered with the adapter as
            // downloading before the view model downloads it for row position and list index.
            AudioMaterialSearchPanelFragment.getAdapter(fragment).addDownloadingContent(content);
            AudioMaterialSearchPanelFragment.getMaterialViewModel(fragment).downloadMaterial(position, index, content);
        }
    }
}
