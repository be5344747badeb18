/*
 * Shows one column of sound-effect materials as a paged list, downloads an item on demand and
 * previews it with a single MediaPlayer. Pages come from MaterialViewModel: loads go out with
 * pageIndex, and results arrive through observers that land in addMaterials, showError or
 * showEmptyState. Download progress, success and failure flow back as DownloadState values. Each
 * is first checked against the materials list by data position and content id before the row is
 * touched. playingIndex, isPaused and the adapter's downloading and expanded positions are shared
 * by the download and playback paths, so a finished download can start playback only while the
 * fragment is not paused.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadState;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.common.widget.ListDividerDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipClickHandler;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.p.MaterialViewModel;
import com.huawei.hms.audioeditor.ui.p.SoundEffectViewModel;
import util.BundleArguments;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectItemFragment extends BaseFragment
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private ConstraintLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;
    private TextView errorText;
    private ImageView errorImage;
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout;
    private SoundEffectViewModel soundEffectViewModel;
    private MaterialViewModel materialViewModel;
    /**
     * Filled from the fragment arguments in initViewData and replaced by loadContent; its id and
     * name also label the analytics events.
     */
    private MaterialsCutContent currentContent = new MaterialsCutContent();
    private MediaPlayer mediaPlayer;  // 声明播放实例
    private SoundEffectNetworkListener networkListener;
    private boolean isLoading = false;
    private int pageIndex = 0;
    private List<MaterialsCutContent> materials;
    private SoundEffectAdapter adapter;
    /**
     * Data index whose file is loaded into mediaPlayer, or -1 when none is; preparePlayer compares
     * against it to choose between loading a new source and toggling the current one.
     */
    private int playingIndex = -1;
    private boolean isPlaying;
    private boolean isDownloading = false;
    /**
     * True while the fragment is paused or the panel is hidden; onPrepared, togglePlayback and
     * applyDownloadResult check it so that nothing starts playing then.
     */
    private boolean isPaused = false;

    /**
     * Static accessors and forwarders give outside code read and write access to this instance's
     * private state and handlers without changing their visibility.
     */
    public static List<MaterialsCutContent> getMaterials(SoundEffectItemFragment fragment) {
        return fragment.materials;
    }

    public static SoundEffectAdapter getAdapter(SoundEffectItemFragment fragment) {
        return fragment.adapter;
    }

    public static FragmentActivity getHostActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getAttachedActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getOwnerActivity(SoundEffectItemFragment fragment) {
        return fragment.activity;
    }

    public static SoundEffectViewModel getSoundEffectViewModel(SoundEffectItemFragment fragment) {
        return fragment.soundEffectViewModel;
    }

    public static boolean isDownloading(SoundEffectItemFragment fragment) {
        return fragment.isDownloading;
    }

    public static int getPageIndex(SoundEffectItemFragment fragment) {
        return fragment.pageIndex;
    }

    // 返回当前页码后再加一
    public static int nextPageIndex(SoundEffectItemFragment fragment) {
        return fragment.pageIndex++;
    }

    public static MaterialsCutContent getCurrentContent(SoundEffectItemFragment fragment) {
        return fragment.currentContent;
    }

    public static MaterialViewModel getMaterialViewModel(SoundEffectItemFragment fragment) {
        return fragment.materialViewModel;
    }

    public static boolean isLoading(SoundEffectItemFragment fragment) {
        return fragment.isLoading;
    }

    public static boolean isPlaying(SoundEffectItemFragment fragment) {
        return fragment.isPlaying;
    }

    /**
     * Thin forwarder to applyDownloadUrl; position and i are passed through unchanged to the view
     * model's download call.
     */
    public static void startDownload(SoundEffectItemFragment fragment, MaterialsDownLoadUrlResp downLoadUrlResp,
        MaterialsCutContent materialsCutContent, int position, int i) {
        fragment.applyDownloadUrl(downLoadUrlResp, materialsCutContent, position, i);
    }

    public static boolean setPlaying(SoundEffectItemFragment fragment, boolean playing) {
        fragment.isPlaying = playing;
        return playing;
    }

    public static void reportClick(SoundEffectItemFragment fragment, MaterialsCutContent content) {
        fragment.reportMaterialEvent(content);
    }

    public static boolean setDownloading(SoundEffectItemFragment fragment, boolean downloading) {
        fragment.isDownloading = downloading;
        return downloading;
    }

    public static void playMaterial(SoundEffectItemFragment fragment, int index, MaterialsCutContent content) {
        fragment.preparePlayer(index, content);
    }

    public static void switchPlayback(SoundEffectItemFragment fragment, int index) {
        fragment.togglePlayback(index);
    }

    /**
     * 新建Fragment实例
     *
     * @param content MaterialsCutContent
     * @return SoundEffectItemFragment
     */
    public static SoundEffectItemFragment newInstance(MaterialsCutContent content) {
        // The keys written here must match the ones initViewData reads back, because the arguments
        // Bundle is the only way the column reaches a recreated fragment.
        Bundle arguments = new Bundle();
        arguments.putString("columnId", content.getContentId());
        arguments.putString("columnPath", content.getLocalPath());
        arguments.putInt("columnType", content.getType());
        arguments.putString("columnName", content.getContentName());
        arguments.putString("materialMenuId", content.getMaterialMenuId());
        SoundEffectItemFragment SoundEffectItemFragment = new SoundEffectItemFragment();
        SoundEffectItemFragment.setArguments(arguments);
        return SoundEffectItemFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect_page;
    }

    @Override
    public void initView(View contentView) {
        loadingLayout = contentView.findViewById(R.id.loading_layout);
        loadingIndicator = contentView.findViewById(R.id.indicator);
        errorText = contentView.findViewById(R.id.error_text);
        errorImage = contentView.findViewById(R.id.error_image);
        errorLayout = contentView.findViewById(R.id.error_layout);
        recyclerView = contentView.findViewById(R.id.pager_recycler_view);
    }

    @Override
    public void initListeners() {
        // Shows the spinner, then requests the page at the current pageIndex, which is 0 on first
        // creation, so addMaterials will replace the list.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialViewModel.loadMaterials(currentContent, pageIndex);
        // Each observer gets a distinct integer code alongside this fragment; the code keeps one
        // observer class apart for each LiveData it is attached to.
        materialViewModel.getPageData().observe(this, new SoundEffectItemObserver(this, 4));
        materialViewModel.getErrorMessage().observe(this, new SoundEffectItemObserver(this, 5));
        soundEffectViewModel.getPanelVisible().observe(this, new SoundEffectItemObserver(this, 6));
        materialViewModel.getEmptyResult().observe(this, new SoundEffectItemObserver(this, 7));
        materialViewModel.getLoadingState().observe(this, new SoundEffectItemObserver(this, 8));
        // Tapping the error area eventually reaches retryLoading through the click handler
        // wrapper.
        errorLayout.setOnClickListener(new OnClickRepeatedListener(new ClipClickHandler(this)));
        networkListener = new SoundEffectNetworkListener(this);
        // Registered here and removed in onDestroyView; the two calls must stay paired so the
        // listener does not outlive the view.
        NetworkStartup.addNetworkChangeListener(networkListener);

    }

    @Override
    public void initObservers() {
        // Needs adapter, which initViewData creates, so that method must have run first.
        recyclerView.addOnScrollListener(new SoundEffectScrollListener(this));
        adapter.setItemListener(new SoundEffectItemClickListener(this)
        );
        materialViewModel.getDownloadSuccess().observe(this, new SoundEffectItemObserver(this, 1));
        materialViewModel.getDownloadFail().observe(this, new SoundEffectItemObserver(this, 2));
        materialViewModel.getDownloadProgress().observe(this, new SoundEffectItemObserver(this, 0));
        materialViewModel.getLoadingState().observe(this, new SoundEffectItemObserver(this, 3));
    }

    @Override
    public void initViewData() {
        // Rebuilds currentContent from the arguments stored by newInstance, key for key.
        BundleArguments bundle = new BundleArguments(getArguments());
        currentContent.setContentId(bundle.getString("columnId"));
        currentContent.setLocalPath(bundle.getString("columnPath"));
        currentContent.setType(bundle.getInt("columnType"));
        currentContent.setContentName(bundle.getString("columnName"));
        currentContent.setMaterialMenuId(bundle.getString("materialMenuId"));
        // Scoped to the parent fragment, so every tab shares the same panel-wide
        // SoundEffectViewModel and its panel-visibility state.
        soundEffectViewModel = new ViewModelProvider(requireParentFragment(), viewModelFactory).get(SoundEffectViewModel.class);
        // Scoped to this fragment, so each tab keeps its own paging, error and download streams.
        materialViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialViewModel.class);
        materials = new ArrayList<>();
        // The adapter holds this same list instance; later code mutates materials in place and
        // then notifies the adapter instead of swapping the list.
        adapter = new SoundEffectAdapter(getContext(), materials, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
            new ListDividerDecoration(getContext(), 1, DensityUtil.dp2px(getContext(), 16f),
                ContextCompat.getColor(getContext(), R.color.color_20)));
        // Disables item animations so the frequent notifyItemChanged and notifyDataSetChanged
        // calls redraw rows directly.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The player is released and nulled in onDestroyView; this check creates a fresh one when
        // the view is built again and keeps an existing one otherwise.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    private void updateLoading(Boolean aBoolean) {
        isLoading = aBoolean;
    }

    private void updateDownloadProgress(DownloadState downloadState) {
        SmartLog.i("SoundEffectItemFragment", "progress:" + downloadState.getProgress());
        int downloadProgress = downloadState.getProgress();
        int mProgressPos = downloadState.getPosition();
        // A negative adapter position means there is no row to update.
        if (mProgressPos < 0) {
            return;
        }
        // Drops stale updates: the list may have been cleared or reloaded since the download
        // began, so the entry at that data position must still have the same content id.
        if (downloadState.getDataPosition() >= materials.size()
            || !downloadState.getContentId().equals(materials.get(downloadState.getDataPosition()).getContentId())) {
            return;
        }
        // Returns null when the row is off screen; progress for it is simply not drawn.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(mProgressPos);
        if (viewHolder == null) {
            return;
        }
        ProgressBar progressBar = ((RViewHolder) viewHolder).itemView.findViewById(R.id.progress_bar);
        TextView progressValue = ((RViewHolder) viewHolder).itemView.findViewById(R.id.progress_value_text);
        ProgressBar downloadProgress1 = ((RViewHolder) viewHolder).itemView.findViewById(R.id.progress_bar_cycle);
        // Example: progress 0 shows the bar and the text; 100 hides both; 42 hides the circular
        // spinner, sets the bar to 42 and shows "42%".
        if (downloadState.getProgress() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressValue.setVisibility(View.VISIBLE);
        } else if (downloadState.getProgress() == 100) { // 下载完成
            progressValue.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            downloadProgress1.setVisibility(View.GONE);
            progressValue.setVisibility(View.VISIBLE);
            progressBar.setProgress(downloadProgress);
            progressValue.setText(downloadState.getProgress() + "%");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void addMaterials(List materialsCutContents) {
        // Page 0 means a fresh load, so the loading views are hidden and the old list and playback
        // state are discarded before the new items are added.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            materials.clear();
            // 翻页重新刷新列表，要把已经播放的位数的UI给重置
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayingPosition(playingIndex, false);
            }
            // Resetting both indices means the next tap on any row prepares a new source, even if
            // it lands on the same index as before.
            playingIndex = -1;
            adapter.setDownloadingPosition(-1);
        }
        // Appends only if at least one incoming item is not already present; for example, a
        // repeated delivery of a page already fully in the list changes nothing, while a page with
        // one new item is appended in full.
        if (!materials.containsAll(materialsCutContents)) {
            SmartLog.i("SoundEffectItemFragment", "materialsCutContents is not exist.");
            materials.addAll(materialsCutContents);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i("SoundEffectItemFragment", "materialsCutContents is exist.");
        }
    }

    private void showError(String errorMsg) {
        // The error view is shown only while the list is empty, so a failure loading a later page
        // leaves the items already shown untouched.
        if (!TextUtils.isEmpty(errorMsg)) {
            if (materials.size() == 0) {
                errorText.setText(errorMsg);
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setLoading(Boolean aBoolean) {
        isLoading = aBoolean;
    }

    private void retryLoading(View v) {
        // While the no-result message is displayed a tap does nothing; otherwise the same page is
        // requested again.
        String noResult = getResources().getString(R.string.filter_no_result);
        if (noResult.equals(errorText.getText().toString())) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        materialViewModel.loadMaterials(currentContent, pageIndex);
    }

    private void showEmptyState(String errorMsg) {
        // Only the first page reports emptiness; an empty later page just means the end of the
        // list.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            // For the "sound_section" menu the empty state is drawn in place and the list is
            // cleared; any other column only shows a toast with the message.
            if ("sound_section".equals(currentContent.getMaterialMenuId())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.filter_no_result);
                errorImage.setImageDrawable(getResources().getDrawable(R.drawable.search_no_result));
                materials.clear();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.makeText(activity, errorMsg, 0).show();
            }

        }
    }

    private void updatePaused(Boolean aBoolean) {
        // A visible value of true clears isPaused and false sets it; either way the current sound
        // is paused and its row collapsed.
        isPaused = !aBoolean;
        pausePlayback();
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Range check guards against a playingIndex left over from a list that has since shrunk.
        if (playingIndex >= 0 && playingIndex < materials.size()) {
            setPlayingPosition(playingIndex, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void applyDownloadResult(DownloadState downloadState) {
        // Runs before the stale check so the adapter's in-progress set is cleared even when the
        // result no longer matches a row.
        adapter.removeDownloadingContent(downloadState.getContentId());
        int mProgressPos = downloadState.getPosition();
        if (mProgressPos < 0) {
            return;
        }
        // Same staleness test as in updateDownloadProgress: position and content id must still
        // agree with the list.
        if (downloadState.getDataPosition() >= materials.size()
            || !downloadState.getContentId().equals(materials.get(downloadState.getDataPosition()).getContentId())) {
            return;
        }
        materials.set(downloadState.getDataPosition(), downloadState.getContent());
        adapter.notifyDataSetChanged();
        // A download that finishes while the fragment is paused or hidden only updates the row; no
        // playback starts.
        if (isPaused) {
            pausePlayback();
            return;
        }
        // Auto-plays only when the finished row is still the adapter's downloading position, so an
        // older download finishing after the user tapped another row does not take over playback.
        if (mProgressPos == adapter.getDownloadingPosition()) {
            preparePlayer(downloadState.getDataPosition(), downloadState.getContent());
        }
    }

    private void applyDownloadUrl(MaterialsDownLoadUrlResp downLoadUrlResp, MaterialsCutContent materialsCutContent, int position, int i) {
        // The URL is stored on the content object before download starts, and the item is
        // registered with the adapter as downloading; the success and failure handlers remove it
        // again.
        materialsCutContent.setDownloadUrl(downLoadUrlResp.getDownloadUrl());
        adapter.addDownloadingContent(materialsCutContent);
        materialViewModel.downloadMaterial(position, i, materialsCutContent);
    }

    // 上报Hianalytics
    private void reportMaterialEvent(MaterialsCutContent content) {
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        // Start time and timestamp share one reading, and the end time is read just afterwards, so
        // the event spans the time taken to fill the fields.
        long timeStamp = System.currentTimeMillis();
        eventMaterialInfo.setTimeStamp(timeStamp);
        eventMaterialInfo.setStartTime(timeStamp);
        eventMaterialInfo.setColumnId(currentContent.getContentId());
        eventMaterialInfo.setColumnName(currentContent.getContentName());
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(content.getContentId());
        eventMaterialInfo.setMaterialName(content.getContentName());
        eventMaterialInfo.setMaterialDuration(content.getMaterialDuration());
        eventMaterialInfo.setResultDetail("0");
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_effect");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    public void loadContent(MaterialsCutContent material) {
        // loadingLayout is null until initView has run, so a call before the view exists is
        // ignored.
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingIndicator.show();
        // Resetting to page 0 makes addMaterials treat the coming results as a full replacement.
        pageIndex = 0;
        materials.clear();
        adapter.notifyDataSetChanged();
        currentContent = material;
        materialViewModel.loadMaterials(material, pageIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // 暂停播放
            mediaPlayer.pause();
            setPlayingPosition(playingIndex, false);
        }
        // Set after pausing so that a prepare that completes later, or a finishing download, does
        // not restart playback in the background.
        isPaused = true;
        isPlaying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    private void handleDownloadError(DownloadState downloadState) {
        // Removed first, whatever the state of the row, so the adapter no longer treats this
        // content as downloading.
        adapter.removeDownloadingContent(downloadState.getContentId());
        int mProgressPos = downloadState.getPosition();
        if (mProgressPos >= 0 && downloadState.getDataPosition() < materials.size()
            && downloadState.getContentId().equals(materials.get(downloadState.getDataPosition()).getContentId())) {
            MaterialsCutContent materialsCutContent = downloadState.getContent();
            // Status 0 is written back so the row is redrawn in its not-downloaded state and can
            // be tapped again.
            materialsCutContent.setStatus(0);
            materials.set(downloadState.getDataPosition(), materialsCutContent);
            adapter.notifyItemChanged(mProgressPos);
        }
        // The message is chosen by current connectivity: one text when there is no network,
        // another when the network is up.
        if (!NetworkStartup.isNetworkConn()) {
            ToastUtils.makeText(activity, getString(R.string.text_to_audio_error_2), 0).show();
        } else {
            ToastUtils.makeText(activity, getString(R.string.text_to_audio_error_8), 0).show();
        }
    }

    private void preparePlayer(int index, MaterialsCutContent materialsCutContent) {
        // A different index loads a new file; tapping the index already loaded toggles between
        // pause and play instead.
        if (playingIndex != index) {
            String localPath = materialsCutContent.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    // reset is required before setDataSource on a player that already held a
                    // source; prepareAsync returns at once and playback begins later in
                    // onPrepared.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(localPath);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException e) {
                SmartLog.e("SoundEffectItemFragment", "prepare fail RuntimeException");
                playingIndex = -1;
                adapter.setDownloadingPosition(-1);
                return;
            } catch (Exception e) {
                SmartLog.e("SoundEffectItemFragment", "prepare fail Exception" + e.getMessage());
                playingIndex = -1;
                adapter.setDownloadingPosition(-1);
                return;
            }
            // Recorded only after the prepare call was issued without an exception, so onPrepared
            // marks this row as playing.
            playingIndex = index;
        } else {
            togglePlayback(index);
        }
    }

    private void togglePlayback(int index) {
        if (mediaPlayer != null) {
            // Pausing is always allowed; starting is skipped while isPaused is set, leaving the
            // player stopped.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayingPosition(index, false);
            } else if (!isPaused) {
                mediaPlayer.start();
                setPlayingPosition(index, true);
            }
        }
    }

    private void setPlayingPosition(int index, boolean updateText) {
        // updateText true expands the row at index, false collapses all rows; an index outside the
        // list also collapses all, for example -1 after a reset.
        if (index >= 0 && index < materials.size()) {
            adapter.setExpandedPosition(updateText ? index : -1);
        } else {
            adapter.setExpandedPosition(-1);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins here once prepareAsync finishes, unless the fragment was paused in the
        // meantime, in which case the prepared file waits for a later toggle.
        if (mediaPlayer != null && !isPaused) {
            mediaPlayer.start();
            setPlayingPosition(playingIndex, true);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Captured before reset so that the row that was active can still be redrawn in its idle
        // state.
        int current = adapter.getDownloadingPosition();
        adapter.setDownloadingPosition(-1);
        adapter.setExpandedPosition(-1);
        adapter.notifyItemChanged(current);
        // Clearing it makes the next tap on the same row prepare the file again, since a completed
        // player is not restarted by togglePlayback's start path alone.
        playingIndex = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the player release because both belong to the view's
        // lifetime.
        NetworkStartup.removeNetworkChangeListener(networkListener);
        if (mediaPlayer != null) {
            // 释放媒体播放器资源
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // Nulled so that the null checks elsewhere skip the released player and initViewData
            // builds a new one.
            mediaPlayer = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPlaying = false;
    }

    /**
     * The on* forwarders below map each event stream onto the matching private handler.
     */
    public static void onLoadingChanged(SoundEffectItemFragment fragment, Boolean aBoolean) {
        fragment.setLoading(aBoolean);
    }

    public static void onDownloadProgress(SoundEffectItemFragment fragment, DownloadState downloadState) {
        fragment.updateDownloadProgress(downloadState);
    }

    public static void onMaterialsLoaded(SoundEffectItemFragment fragment, List materialsCutContents) {
        fragment.addMaterials(materialsCutContents);
    }

    public static void onErrorMessage(SoundEffectItemFragment fragment, String errorMsg) {
        fragment.showError(errorMsg);
    }

    public static void onLoadingUpdated(SoundEffectItemFragment fragment, Boolean aBoolean) {
        fragment.updateLoading(aBoolean);
    }

    public static void onDownloadFailed(SoundEffectItemFragment fragment, DownloadState downloadState) {
        fragment.handleDownloadError(downloadState);
    }

    public static void onErrorLayoutClick(SoundEffectItemFragment fragment, View v) {
        fragment.retryLoading(v);
    }

    public static void onEmptyResult(SoundEffectItemFragment fragment, String errorMsg) {
        fragment.showEmptyState(errorMsg);
    }

    public static void onVisibleChanged(SoundEffectItemFragment fragment, Boolean aBoolean) {
        fragment.updatePaused(aBoolean);
    }

    public static void onDownloadSuccess(SoundEffectItemFragment fragment, DownloadState downloadState) {
        fragment.applyDownloadResult(downloadState);
    }

}
