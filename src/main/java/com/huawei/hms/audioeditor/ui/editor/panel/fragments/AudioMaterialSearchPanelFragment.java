/*
 * Runs a keyword search over sound materials in the editor panel, lists the result pages,
 * downloads an item when it is tapped and previews it with one MediaPlayer. A search empties the
 * list, sets the page index to 0 and asks the material view model for page 0. Loaded pages and
 * download progress, success and failure arrive as LiveData events. Each event is matched to a
 * list row by data index and content ID before that row changes. isPaused gates both places that
 * start the player, and the static accessors read and change private state from outside the class.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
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
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundEffectAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.MaterialViewModel;
import com.huawei.hms.audioeditor.ui.p.SoundEffectViewModel;

import util.BundleArguments;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioMaterialSearchPanelFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = "SoundEffectItemFragment";

    private TextView searchButton;

    private RecyclerView recyclerView;

    private EditText searchEditText;

    private ImageView closeButton;

    private ImageView clearButton;

    /**
     * Cleared in onPause and onDestroy; otherwise read and set only through
     * hasPendingPlaybackState and setPendingPlayback.
     */
    private boolean hasPendingMediaPreparation;

    /**
     * Set by onPause, and by the active state through updatePausedState. While true, onPrepared
     * and a tap on the same row do not start the player, so preparation can finish without sound.
     */
    private boolean isPaused = false;

    private SoundEffectAdapter adapter;

    /**
     * The adapter is built over this same list object, so edits made here show after a notify
     * call. It is created once and kept across view rebuilds.
     */
    private List<MaterialsCutContent> materialList;

    /**
     * Holds the column fields from the arguments plus the last searched keyword. search sends a
     * separate new object for page 0.
     */
    private MaterialsCutContent searchRequest = new MaterialsCutContent();

    private MediaPlayer mediaPlayer;
    private AudioMaterialSearchNetworkListener networkListener;

    private boolean isEditing = false;

    private SoundEffectViewModel searchViewModel;

    private MaterialViewModel materialViewModel;

    private RelativeLayout errorLayout;

    /**
     * Zero-based page of the current search. search and onClearClick reset it to 0, and
     * showEmptyState and onMaterialsLoaded treat 0 as the first page.
     */
    private int pageIndex = 0;

    /**
     * Mirrors the view model's loading state, and can also be set through setLoadingMore.
     */
    private boolean isLoadingMore = false;

    private ConstraintLayout loadingLayout;

    private LoadingIndicatorView loadingIndicator;

    private AudioEditViewModel editorViewModel2;

    /**
     * Index into materialList of the row whose file the player holds, or -1 for none. playMaterial
     * compares it with the tapped index to choose between loading a new file and toggling the
     * current one.
     */
    private int currentPlayingIndex = -1;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The adapter's downloading position stands for the finished row here. Clearing it and the
        // expanded position puts the row back to idle, and resetting the index makes the next tap
        // on that row load the file again.
        int position = adapter.getDownloadingPosition();
        adapter.setDownloadingPosition(-1);
        adapter.setExpandedPosition(-1);
        adapter.notifyItemChanged(position);
        currentPlayingIndex = -1;
    }

    @Override
    public void initListeners() {
        // All observers are tied to the view lifecycle, so they go away with the view. The network
        // listener registered below is removed in onDestroyView, keeping one registration for each
        // view.
        materialViewModel.getDownloadSuccess().observe(getViewLifecycleOwner(), this::updateDownloadProgress);
        searchViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), this::openEditMenu);
        materialViewModel.getPageData().observe(getViewLifecycleOwner(), this::onMaterialsLoaded);
        materialViewModel.getActiveState().observe(getViewLifecycleOwner(), this::updatePausedState);
        networkListener = new AudioMaterialSearchNetworkListener(this);
        NetworkStartup.addNetworkChangeListener(networkListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. initView finds the views that initViewData configures, and
        // initViewData creates the view models and adapter that both listener setups observe.
        View root = inflater.inflate(getLayoutId(), container, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.getPanelHeight(activity)));
        initView(root);
        initViewData();
        initListeners();
        initObservers();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hasPendingMediaPreparation = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkStartup.removeNetworkChangeListener(networkListener);
        // Releasing the player frees its native resources. Setting the field to null lets
        // initViewData build a new player when the view is created again, and makes the callbacks
        // skip the old one. The playing row goes with it, so a tap on it prepares the file anew.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentPlayingIndex = -1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // onPause is called directly so that hiding the panel pauses playback and sets
            // isPaused. Showing it again only clears isPaused and does not resume the player.
            onPause();
        } else {
            isPaused = false;
        }
        SmartLog.i(TAG, "onHiddenChanged value is : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartLog.i(TAG, "onPause value is : ");
        // The row is collapsed but currentPlayingIndex is kept, so a later tap on the same row
        // resumes from the paused point.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            setItemPlaying(currentPlayingIndex, false);
        }
        isPaused = true;
        // Cleared together with isPaused, so any pending preparation flag does not survive a
        // pause.
        hasPendingMediaPreparation = false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Runs once prepareAsync from playMaterial finishes. currentPlayingIndex was already set
        // there, so the right row is marked. If the panel paused during preparation, the player
        // stays prepared but stopped until the same row is tapped again.
        if (mediaPlayer != null && !isPaused) {
            mediaPlayer.start();
            setItemPlaying(currentPlayingIndex, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void initObservers() {
        closeButton.setOnClickListener(new OnClickRepeatedListener(this::onBackClick));
        clearButton.setOnClickListener(new OnClickRepeatedListener(this::onClearClick));
        searchButton.setOnClickListener(new OnClickRepeatedListener(this::onSearchSubmit));
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new AudioMaterialSearchScrollListener(this));

        adapter.setItemListener(new AudioMaterialSearchItemListener(this));
        materialViewModel.getDownloadProgress().observe(getViewLifecycleOwner(), this::updateProgressFromEvent);
        materialViewModel.getDownloadFail().observe(getViewLifecycleOwner(), this::onDownloadError);
        materialViewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showEmptyState);
        // Stored so the scroll handling can read it through isLoadingMore and avoid asking for a
        // page while one is loading.
        materialViewModel.getLoadingState().observe(getViewLifecycleOwner(), loading -> isLoadingMore = loading);
        // Active state is observed twice: here it sets isEditing, and in initListeners it drives
        // updatePausedState.
        materialViewModel.getActiveState().observe(getViewLifecycleOwner(), this::setSearchActive);
        searchViewModel.getEditingState().observe(getViewLifecycleOwner(), this::setEditing);
    }

    @Override
    public void initViewData() {
        // The column ID, path, type and name come from the fragment arguments. The menu ID is
        // fixed to the same value that search uses.
        BundleArguments args = new BundleArguments(getArguments());
        searchRequest.setContentId(args.getString("columnId"));
        searchRequest.setLocalPath(args.getString("columnPath"));
        searchRequest.setType(args.getInt("columnType"));
        searchRequest.setContentName(args.getString("columnName"));
        searchRequest.setMaterialMenuId("sound_section");
        // The search and material view models belong to this fragment (the parent, the editor's
        // navigation host, would hand a material picked here to the next search again), and the
        // editor view model is shared by the whole activity.
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectViewModel.class);
        materialViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialViewModel.class);
        editorViewModel2 = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        // The list outlives the view, like the page index, so coming back to this search shows all
        // its pages again.
        if (materialList == null) {
            materialList = new ArrayList<>();
        }
        adapter = new SoundEffectAdapter(getContext(), materialList, R.layout.audio_adapter_sound_effect_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), LinearLayoutManager.VERTICAL,
            DensityUtil.dp2px(getContext(), 16), ContextCompat.getColor(getContext(), R.color.color_20)));
        // No item animator, so the frequent notify calls for progress and playing state redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // A player that survived in the field is reused. Only after onDestroyView nulls it is a
        // new one built and given this fragment as its prepared and completion callback.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    public void pausePlayback() {
        // The bounds check keeps an unset or stale index from reaching setItemPlaying, which would
        // clear the expanded row. currentPlayingIndex is kept so the row can be resumed.
        int index = currentPlayingIndex;
        if (index >= 0 && index < materialList.size()) {
            setItemPlaying(currentPlayingIndex, false);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_search;
    }

    private void showEmptyState(String msg) {
        // Failed to load the first data page.
        if (pageIndex == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            if (materialList.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void initView(View root) {
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadingIndicator = root.findViewById(R.id.indicator);
        TextView errorMessageText = root.findViewById(R.id.error_text);
        errorLayout = root.findViewById(R.id.error_layout);
        recyclerView = root.findViewById(R.id.pager_recycler_view);
        searchEditText = root.findViewById(R.id.edt_search);
        closeButton = root.findViewById(R.id.iv_close);
        clearButton = root.findViewById(R.id.iv_clear);
        searchButton = root.findViewById(R.id.tv_search);
        // Locale.ROOT keeps the uppercased label the same whatever the device language is.
        String search = searchButton.getText().toString().toUpperCase(Locale.ROOT);
        searchButton.setText(search);
    }

    private void setEditing(Boolean input) {
        isEditing = input;
    }

    private void onBackClick(View v) {
        // Uses the navigation controller from the base class to return to the material panel.
        navController.navigate(R.id.audioMaterialPanelFragment, null, null, null);
    }

    private void updateDownloadProgress(DownloadState event) {
        // The content leaves the adapter's downloading set before any check, so a stale event
        // still clears it.
        adapter.removeDownloadingContent(event.getContentId());
        int newPos = event.getPosition();
        // newPos is the adapter position and getDataPosition the index into materialList. An
        // out-of-range index means the list was cleared or replaced by a newer search.
        if (newPos < 0 || event.getDataPosition() >= materialList.size()) {
            return;
        }
        // Check that content IDs are consistent.
        if (!event.getContentId().equals(materialList.get(event.getDataPosition()).getContentId())) {
            return;
        }
        // The downloaded content replaces the row's old object, so playMaterial reads its local
        // path.
        materialList.set(event.getDataPosition(), event.getContent());
        adapter.notifyDataSetChanged();
        if (isPaused) {
            pausePlayback();
        } else {
            // Play the downloaded material if it is still the selected item.
            if (newPos == adapter.getDownloadingPosition()) {
                playMaterial(event.getDataPosition(), event.getContent());
            }
        }
    }

    private void onMaterialsLoaded(List materialsCutContents) {
        // On page 0 the previous search's rows and playback state go away, so indices from the old
        // list cannot point into the new one.
        if (pageIndex == 0) {
            // First page: hide the loading view and reset the list and playback.
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            materialList.clear();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setItemPlaying(currentPlayingIndex, false);
            }
            currentPlayingIndex = -1;
            adapter.setDownloadingPosition(-1);
        }
        // The page is appended only when at least one of its items is not already listed, so a
        // repeated delivery of the same page changes nothing. When appended, the whole page is
        // added.
        if (!materialList.containsAll(materialsCutContents)) {
            SmartLog.i(TAG, "materialsCutContents is not exist.");
            materialList.addAll(materialsCutContents);
            adapter.notifyDataSetChanged();
        } else {
            SmartLog.i(TAG, "materialsCutContents is exist.");
        }
    }

    private void onClearClick(View view) {
        // The player and the adapter's downloading position are not touched here.
        pageIndex = 0;
        materialList.clear();
        searchEditText.setText("");
        errorLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void onMaterialSelected(MaterialsCutContent materialsCutContent) {
        // Adds the material's local file as audio through the activity-wide editor view model,
        // using the material name as its name.
        editorViewModel2.addAudio(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    private void onDownloadError(DownloadState event) {
        adapter.removeDownloadingContent(event.getContentId());
        int position = event.getPosition();
        int currentPosition = event.getDataPosition();
        // Same position, index and ID checks as the success path. Only a matching row is changed,
        // its status set to 0 and that one row rebound.
        if (position >= 0 && currentPosition < materialList.size()
            && event.getContentId().equals(materialList.get(currentPosition).getContentId())) {
            MaterialsCutContent currentClickContent = event.getContent();
            currentClickContent.setStatus(0);
            materialList.set(currentPosition, currentClickContent);
            adapter.notifyItemChanged(position);
        }
        // The toast shown depends on whether the device is connected, so an offline failure gets
        // its own message.
        if (NetworkStartup.isNetworkConn()) {
            ToastUtils.makeText(activity, getString(R.string.text_to_audio_error_8), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(activity, getString(R.string.text_to_audio_error_2), Toast.LENGTH_SHORT).show();
        }
    }

    private void onSearchSubmit(View v) {
        search(searchEditText.getText().toString());
    }

    private void updatePausedState(Boolean isPlaying) {
        // Active true gives isPaused false and false gives true. Either way, pausePlayback then
        // pauses anything playing and collapses its row.
        isPaused = !isPlaying;
        pausePlayback();
    }

    /**
     * Search for key words in the materials repository.
     */
    public void search(String keyword) {
        // TextUtils.isEmpty catches null and "", but a keyword of only spaces passes and is
        // searched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.makeText(activity, activity.getString(R.string.search_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkStartup.isNetworkConn()) {
            ToastUtils.makeText(getContext(), getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // Reset before the request so that onMaterialsLoaded and showEmptyState treat the reply as
        // the first page.
        pageIndex = 0;
        materialList.clear();
        adapter.notifyDataSetChanged();
        MaterialsCutContent content = new MaterialsCutContent();
        content.setKeyword(keyword);
        content.setMaterialMenuId("sound_section");
        // searchRequest keeps this keyword and menu ID together with the column fields set in
        // initViewData.
        searchRequest.setKeyword(keyword);
        searchRequest.setMaterialMenuId("sound_section");
        materialViewModel.loadMaterials(content, pageIndex);
    }

    private void setSearchActive(Boolean isActive) {
        isEditing = isActive;
    }

    private void updateProgressFromEvent(DownloadState event) {
        SmartLog.i(TAG, new StringBuilder("progress:").append(event.getProgress()).toString());
        int position = event.getPosition();
        // Bounds and content ID checks drop events from a list that has since been cleared or
        // reloaded.
        if (position < 0 || event.getDataPosition() >= materialList.size()) {
            return;
        }
        // Check whether the event ID is consistent with the ID of material in list.
        if (!event.getContentId().equals(materialList.get(event.getDataPosition()).getContentId())) {
            return;
        }
        RViewHolder viewHolder = (RViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // A row scrolled off screen has no view holder, so its progress is not drawn. The row is
        // drawn again when it is bound.
        if (viewHolder == null) {
            return;
        }
        ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
        ProgressBar cyclePro = viewHolder.itemView.findViewById(R.id.progress_bar_cycle);
        TextView progressTxt = viewHolder.itemView.findViewById(R.id.progress_value_text);
        // 0 shows the bar and text, 100 hides both, and other values hide the spinner and show the
        // value. For example, 42 sets the bar to 42 and the text to "42%". At 0 the spinner is
        // left as it is.
        if (event.getProgress() == 0) {
            progressTxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (event.getProgress() == 100) {
            progressBar.setVisibility(View.GONE);
            progressTxt.setVisibility(View.GONE);
        } else {
            cyclePro.setVisibility(View.GONE);
            progressBar.setProgress(event.getProgress());
            progressTxt.setText(event.getProgress() + "%");
            progressBar.setVisibility(View.VISIBLE);
            progressTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Open the edit menu.
     *
     * @param content material data
     */
    private void openEditMenu(MaterialsCutContent content) {
        navController.navigate(R.id.audioEditMenuFragment, null, null, null);
        // The audio is added on the main thread 100 ms after navigation to the edit menu is
        // requested, not in the same call.
        new Handler(Looper.getMainLooper()).postDelayed(() -> onMaterialSelected(content), 100L);
    }

    private void handleDownloadUrlResult(MaterialsDownLoadUrlResp result, MaterialsCutContent content, int contentIndex, int position) {
        String url = result.getDownloadUrl();
        content.setDownloadUrl(url);
        // The content enters the adapter's downloading set before the download starts. The success
        // and failure handlers remove it by content ID.
        adapter.addDownloadingContent(content);
        materialViewModel.downloadMaterial(contentIndex, position, content);
    }

    /**
     * Play the material.
     *
     * @param position material position
     * @param content  material data
     */
    private void playMaterial(int position, MaterialsCutContent content) {
        // A different row stops the current audio, loads the new file and prepares it
        // asynchronously, and onPrepared then starts it. The same row toggles between pause and
        // resume.
        if (currentPlayingIndex != position) {
            String filePath = content.getLocalPath();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepareAsync();
                }
            } catch (RuntimeException error) {
                SmartLog.e(TAG, "prepare fail RuntimeException");
                currentPlayingIndex = -1;
                adapter.setDownloadingPosition(-1);
                return;
            } catch (Exception e) {
                SmartLog.e(TAG, new StringBuilder("prepare fail Exception").append(e.getMessage()).toString());
                currentPlayingIndex = -1;
                adapter.setDownloadingPosition(-1);
                return;
            }
            // Set only after prepareAsync has been called without error, so onPrepared marks this
            // row.
            currentPlayingIndex = position;
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    setItemPlaying(position, false);
                } else if (!isPaused) {
                    mediaPlayer.start();
                    setItemPlaying(position, true);
                }
            }
        }
    }

    private void setItemPlaying(int position, boolean isPlaying) {
        // Out of range collapses all rows. Otherwise the expanded row is the position while
        // playing and -1 when not, so (3, true) expands row 3 and (3, false) collapses it.
        if (position < 0 || position >= materialList.size()) {
            adapter.setExpandedPosition(-1);
            return;
        }
        int playingIndex = !isPlaying ? -1 : position;
        adapter.setExpandedPosition(playingIndex);
    }

    public static SoundEffectAdapter getAdapter(AudioMaterialSearchPanelFragment fragment) {
        return fragment.adapter;
    }

    public static List<MaterialsCutContent> getMaterialList(AudioMaterialSearchPanelFragment fragment) {
        return fragment.materialList;
    }

    public static EditText getSearchEditText(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchEditText;
    }

    public static boolean isEditing(AudioMaterialSearchPanelFragment fragment) {
        return fragment.isEditing;
    }

    public static boolean isLoadingMore(AudioMaterialSearchPanelFragment fragment) {
        return fragment.isLoadingMore;
    }

    public static void setLoadingMore(AudioMaterialSearchPanelFragment fragment, boolean loadingMore) {
        fragment.isLoadingMore = loadingMore;
    }

    public static int getPageIndex(AudioMaterialSearchPanelFragment fragment) {
        return fragment.pageIndex;
    }

    public static int getAndIncrementPageIndex(AudioMaterialSearchPanelFragment fragment) {
        // Post-increment returns the page to ask for now and advances the field. With 0 stored it
        // returns 0 and leaves 1.
        return fragment.pageIndex++;
    }

    public static boolean hasPendingPlaybackState(AudioMaterialSearchPanelFragment fragment) {
        return fragment.hasPendingMediaPreparation;
    }

    public static void setPendingPlayback(AudioMaterialSearchPanelFragment fragment, boolean pending) {
        fragment.hasPendingMediaPreparation = pending;
    }

    public static MaterialsCutContent getSearchRequest(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchRequest;
    }

    public static SoundEffectViewModel getSearchViewModel(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchViewModel;
    }

    public static MaterialViewModel getMaterialViewModel(AudioMaterialSearchPanelFragment fragment) {
        return fragment.materialViewModel;
    }

    public static MediaPlayer getMediaPlayer(AudioMaterialSearchPanelFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static boolean isPaused(AudioMaterialSearchPanelFragment fragment) {
        return fragment.isPaused;
    }

    public static void playMaterialAt(AudioMaterialSearchPanelFragment fragment, int position,
        MaterialsCutContent content) {
        // Lets code outside the class start, switch or toggle a preview; the same rules as
        // playMaterial apply.
        fragment.playMaterial(position, content);
    }

    public static void setItemPlayingState(AudioMaterialSearchPanelFragment fragment, int position, boolean playing) {
        fragment.setItemPlaying(position, playing);
    }

    public static void handleDownloadUrl(AudioMaterialSearchPanelFragment fragment, MaterialsDownLoadUrlResp result,
        MaterialsCutContent content, int contentIndex, int position) {
        // Passes a fetched download URL on so the content is marked as downloading and its
        // download starts.
        fragment.handleDownloadUrlResult(result, content, contentIndex, position);
    }
}
