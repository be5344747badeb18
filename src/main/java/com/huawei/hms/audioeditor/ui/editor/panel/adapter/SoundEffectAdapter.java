/*
 * Binds sound-effect material rows in a list and turns taps into play, download or use requests
 * for a registered SoundEffectItemListener. Each row's look comes from two adapter-wide positions
 * (the row being downloaded, and the row expanded with a running column animation) plus the item's
 * local path and numeric status. Taps go through SoundEffectClickListener, which calls back
 * through the static dispatch methods into the private click handlers here. Callers fill and empty
 * the pendingContents map through addDownloadingContent, removeDownloadingContent and
 * clearContents, and a content id found in it blocks a second download request.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RCommonAdapter;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.common.widget.AudioColumnView;
import com.huawei.hms.audioeditor.ui.p.MaterialViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * sound effect material adapter
 */
public class SoundEffectAdapter extends RCommonAdapter<MaterialsCutContent> {
    /**
     * item listener
     */
    private SoundEffectItemListener itemListener;

    /**
     * contents being downloaded, keyed by content id
     */
    private final Map<String, MaterialsCutContent> pendingContents = new LinkedHashMap<>();

    /**
     * download position
     */
    private volatile int downloadingPosition = -1;

    /**
     * expand position
     */
    private volatile int expandedPosition = -1;

    /**
     * dataTypeId is passed through unchanged to RCommonAdapter; this class does not read it.
     */
    public SoundEffectAdapter(Context context, List<MaterialsCutContent> data, int dataTypeId) {
        super(context, data, dataTypeId);
    }

    /**
     * Set the download position.
     *
     * @param downloadingPosition downloadingPosition
     */
    public void setDownloadingPosition(int downloadingPosition) {
        // Only stores the position. Unlike setExpandedPosition it triggers no rebind, so the
        // progress layout changes on the next bind of the affected rows. The field starts at -1.
        this.downloadingPosition = downloadingPosition;
    }

    /**
     * Clear contents
     */
    public void clearContents() {
        // Forgets every pending content id, so each item can again trigger onDownload from a tap.
        pendingContents.clear();
    }

    /**
     * Set expanded position.
     *
     * @param position position
     */
    public void setExpandedPosition(int position) {
        expandedPosition = position;
        // Rebinding every row lets the previously expanded row stop its animation and show its
        // icon again while the new one starts.
        notifyDataSetChanged();
    }

    /**
     * Get download position
     *
     * @return Returns downloading position
     */
    public int getDownloadingPosition() {
        return downloadingPosition;
    }

    /**
     * Get the page size the materials are loaded by
     *
     * @return Returns page size
     */
    public int getPageSize() {
        // The value is a shared constant from MaterialViewModel, not stored per adapter.
        return MaterialViewModel.PAGE_SIZE;
    }

    /**
     * Set item listener
     *
     * @param listener item listener
     */
    public void setItemListener(SoundEffectItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * bind item
     *
     * @param holder rViewHolder
     * @param item item
     * @param realPosition real position
     * @param showPosition show position
     */
    @Override
    public void bindItem(RViewHolder holder, MaterialsCutContent item, int realPosition, int showPosition) {
        // The row's data comes from dataList at realPosition, while both tracked positions are
        // compared with showPosition. The status blocks run after the downloadingPosition check,
        // so they decide the final progress-layout visibility: a row with status 0 hides it even
        // at the downloading position.
        AudioColumnView audioColumnView = (AudioColumnView) holder.getView(R.id.audio_column_view);
        ImageView musicIcon = (ImageView) holder.getView(R.id.music_icon);
        TextView musicNameTextView = (TextView) holder.getView(R.id.music_name_tv);
        TextView durationTextView = (TextView) holder.getView(R.id.local_duration_tv);
        ImageView musicDownloadIcon = (ImageView) holder.getView(R.id.music_download_icon);
        ProgressBar soundEffectProgressBar = holder.itemView.findViewById(R.id.progress_bar);
        TextView progressTextView = holder.itemView.findViewById(R.id.progress_value_text);
        TextView useTextView = (TextView) holder.getView(R.id.music_use_tv);
        FrameLayout progressBarLayout = (FrameLayout) holder.getView(R.id.music_download_progress_layout);
        // Caps the name width at screen width minus 195 dp; for example, if 195 dp converts to 585
        // px, a 1080 px wide screen leaves 495 px for the name.
        musicNameTextView.setMaxWidth(FileUtils2.getScreenWidth(context) - DensityUtil.dp2px(context, 195.0F));
        MaterialsCutContent contentItem = dataList.get(realPosition);
        // Each branch sets visibility explicitly, so nothing left by an earlier bind of these
        // views carries over.
        if (showPosition == downloadingPosition) {
            progressBarLayout.setVisibility(View.VISIBLE);
        } else {
            progressBarLayout.setVisibility(View.GONE);
        }
        if (showPosition == expandedPosition) {
            musicIcon.setVisibility(View.GONE);
            audioColumnView.setVisibility(View.VISIBLE);
            // The isRunning checks keep a rebind from restarting an animation that is already
            // running, or from stopping one that is already stopped.
            if (!audioColumnView.isRunning()) {
                audioColumnView.start();
            }
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            if (audioColumnView.isRunning()) {
                audioColumnView.stop();
            }
            audioColumnView.setVisibility(View.GONE);
        }
        musicNameTextView.setText(contentItem.getContentName());
        try {
            // The duration text is treated as seconds and scaled to milliseconds, so "2.5" becomes
            // 2500 ms. Text that is not a number is only logged and leaves the duration view
            // unchanged.
            float duration = Float.parseFloat(contentItem.getMaterialDuration()) * 1000.0F;
            durationTextView.setText(DateTimeUtil.formatLocalTimeShort((long) duration));
        } catch (NumberFormatException e) {
            SmartLog.e("SoundEffectItemAdapter", "mDurationTv NumberFormatException!");
        }
        // A valid local path wins over any stored status: it marks the item downloaded (2) before
        // the status checks below, so neither of them then applies.
        if (!FileUtils2.isInvalidPath(contentItem.getLocalPath())) {
            progressBarLayout.setVisibility(View.GONE);
            musicDownloadIcon.setVisibility(View.GONE);
            useTextView.setVisibility(View.VISIBLE);
            progressTextView.setText("");
            // local file available: downloaded
            contentItem.setStatus(2);
        }
        // not downloaded
        if (contentItem.getStatus() == 0) {
            // Status 0 shows only the download icon.
            musicDownloadIcon.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
            useTextView.setVisibility(View.GONE);
            progressTextView.setText("");
        }
        // downloading
        if (contentItem.getStatus() == 1) {
            // Status 1 shows progress; progressTextView is not reset here, so the current progress
            // text stays.
            musicDownloadIcon.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            useTextView.setVisibility(View.GONE);
        }
        // Two listeners share one class, and the constructor overload decides the action. A row
        // tap plays the item or downloads it, while a tap on the download icon always takes the
        // download path.
        SoundEffectClickListener itemClickListener = new SoundEffectClickListener(this, contentItem, showPosition,
                realPosition, holder, progressBarLayout, soundEffectProgressBar, musicDownloadIcon);
        holder.itemView.setOnClickListener(new OnClickRepeatedListener(itemClickListener));
        SoundEffectClickListener downloadClickListener =
                new SoundEffectClickListener(this, holder, contentItem, progressBarLayout, soundEffectProgressBar,
                        musicDownloadIcon, showPosition, realPosition);
        musicDownloadIcon.setOnClickListener(new OnClickRepeatedListener(downloadClickListener));
        // The use button only forwards the two positions to onUse.
        useTextView.setOnClickListener(new OnClickRepeatedListener(v -> onUseClick(showPosition, realPosition, v)));
    }

    /**
     * Plays the item when it has a valid local file; otherwise it acts as a download tap. With no
     * network it shows a toast and stops. Otherwise it requests onDownload only if the content id
     * is not already pending, switching the views to the downloading state and setting status 1
     * before the listener runs. Nothing happens while no listener is set.
     */
    private void handleItemClick(MaterialsCutContent contentItem, int showPosition, int realPosition,
        RViewHolder holder, FrameLayout progressBarLayout, ProgressBar progressBar, ImageView musicDownloadIcon,
        View v) {
        if (itemListener != null) {
            if (!FileUtils2.isInvalidPath(contentItem.getLocalPath())) {
                itemListener.onPlay(showPosition, realPosition);
            } else {
                if (!NetworkStartup.isNetworkConn()) {
                    String nonSpeechError = holder.itemView.getResources().getString(R.string.text_to_audio_error_2);
                    ToastUtils.makeText(holder.itemView.getContext(), nonSpeechError, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!pendingContents.containsKey(contentItem.getContentId())) {
                    progressBarLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    musicDownloadIcon.setVisibility(View.GONE);
                    contentItem.setStatus(1);
                    itemListener.onDownload(showPosition, realPosition);
                }
            }
        }
    }

    /**
     * Same path as the download fallback of handleItemClick, but without the local-file check.
     */
    private void startDownload(RViewHolder holder, MaterialsCutContent contentItem,
        FrameLayout progressBarLayout, ProgressBar progressBar, ImageView musicDownloadIcon, int showPosition,
        int realPosition, View v) {
        if (itemListener != null) {
            if (!NetworkStartup.isNetworkConn()) {
                String nonSpeechError = holder.itemView.getResources().getString(R.string.text_to_audio_error_2);
                ToastUtils.makeText(holder.itemView.getContext(), nonSpeechError, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!pendingContents.containsKey(contentItem.getContentId())) {
                progressBarLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                musicDownloadIcon.setVisibility(View.GONE);
                contentItem.setStatus(1);
                itemListener.onDownload(showPosition, realPosition);
            }
        }
    }

    private void onUseClick(int showPosition, int realPosition, View v) {
        // Reads the field once into a local, so the null check and the call see the same listener.
        SoundEffectItemListener listener = itemListener;
        if (listener != null) {
            listener.onUse(showPosition, realPosition);
        }
    }

    /**
     * add downloading content
     *
     * @param contents contents
     */
    public void addDownloadingContent(MaterialsCutContent contents) {
        // Keyed by content id, so adding the same content again replaces the earlier entry instead
        // of adding a second one.
        pendingContents.put(contents.getContentId(), contents);
    }

    public void removeDownloadingContent(String contentId) {
        pendingContents.remove(contentId);
    }

    /**
     * Static bridge that lets SoundEffectClickListener reach the private startDownload; the
     * argument order matches that class's download constructor.
     */
    public static void dispatchStartDownload(SoundEffectAdapter adapter, RViewHolder holder,
        MaterialsCutContent contentItem, FrameLayout progressBarLayout, ProgressBar progressBar,
        ImageView musicDownloadIcon, int showPosition, int realPosition, View v) {
        adapter.startDownload(holder, contentItem, progressBarLayout, progressBar, musicDownloadIcon, showPosition,
                realPosition, v);
    }

    /**
     * Static bridge to the private handleItemClick for row taps.
     */
    public static void dispatchItemClick(SoundEffectAdapter adapter, MaterialsCutContent contentItem,
        int showPosition, int realPosition, RViewHolder holder, FrameLayout progressBarLayout,
        ProgressBar progressBar, ImageView musicDownloadIcon, View v) {
        adapter.handleItemClick(contentItem, showPosition, realPosition, holder, progressBarLayout, progressBar,
                musicDownloadIcon, v);
    }

    /**
     * Sound Effect Item Listener
     */
    public interface SoundEffectItemListener {
        /**
         * download item
         *
         * @param showPosition show position
         * @param realPosition real position
         */
        void onDownload(int showPosition, int realPosition);

        /**
         * play item
         *
         * @param showPosition show position
         * @param realPosition real position
         */
        void onPlay(int showPosition, int realPosition);

        /**
         * use item
         *
         * @param showPosition show position
         * @param realPosition real position
         */
        void onUse(int showPosition, int realPosition);
    }
}
