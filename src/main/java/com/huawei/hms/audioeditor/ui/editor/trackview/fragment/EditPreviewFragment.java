/*
 * Drives the track editing preview: a horizontally scrolling area that holds a time ruler, the
 * main track list, a per-lane mute list and a waveform strip. initData subscribes ten LiveData
 * streams of the shared edit view model, and the static bridge methods at the bottom let package
 * classes reach the private update methods. Most updates walk the visible TrackViewFrameLayout
 * rows of the track and waveform recyclers and push zoom, scale, time or selection into each
 * BaseTrackView child. Scroll offsets are turned into a playback time in
 * updateDurationFromPosition, and times are turned back into offsets in scrollToTime, unless
 * followPlayhead is set. The update methods dereference views assigned in onViewCreated, so they
 * rely on it having run first.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseEditFragment;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.common.widget.AudioLayoutManager;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsViewModel;
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.SoundRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;
import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;
import com.huawei.hms.audioeditor.ui.shared.TimelineZoomHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so that one instance handles touches from the track recycler, the
 * waveform recycler and the scroll view.
 */
public class EditPreviewFragment extends BaseEditFragment implements View.OnTouchListener {

    private final static String TAG = "EditPreviewFragment";

    /**
     * Bundle key under which currentTime is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private final static String CURRENT_TIME = "mCurrentTime";

    private MainHorizontalScrollView scrollView;

    private MainRecyclerView trackRecycler;

    private RecyclerView muteRecycler;

    private RecyclerView waveTrackRecycler;

    public MainLineRecyclerViewAdapter mainLineAdapter;

    private WaveTrackRecyclerViewAdapter waveTrackAdapter;

    private SoundRecyclerViewAdapter soundAdapter;

    private MLTimelineView timeLine;

    /**
     * Created in setupTrackViews and handed to the view model; the main-line and mute adapters get
     * the same instance at construction, and applyTimelineState replaces the field later.
     */
    private SoundItemHolder timelineState;
    /**
     * When true, updatePlayhead does not scroll to the new time, and onTimeLineLayoutChanged
     * instead re-applies scaleFactor after the ruler's width changes; set only through
     * setFollowPlayhead.
     */
    private boolean followPlayhead = false;

    private AudioLayoutManager layoutManager;

    /**
     * Empty means no selection; updateAudioAssets then shows every asset in the waveform strip
     * instead of just the selected one.
     */
    private String selectedUuid = "";

    private AudioClipsViewModel playController;

    private DefaultPlayControlView playControlView;

    private long currentTime = 0;
    /**
     * Fraction of the scrollable ruler width reached by the last scroll, kept so the same relative
     * position can be restored when the ruler is resized.
     */
    private double scaleFactor = 0.0;
    /**
     * Down and up timestamps, together with touchDownPoint, let onTouch tell a short tap from a
     * drag.
     */
    private long lastTouchDownTime = 0L;
    private long lastTouchUpTime = 0L;
    private Point touchDownPoint = new Point();
    /**
     * Last zoom level applied by setZoomLevel; a full adapter refresh only happens when a new
     * value differs from it or the call is forced.
     */
    private int zoomLevel = 1;
    /**
     * When true, a touch-down asks the activity to pause, and scroll-driven time changes update
     * the shown time without seeking the activity.
     */
    private boolean timeLinePaused;
    /**
     * While true, onTouch consumes every event and skips tap detection.
     */
    public boolean touchLocked = false;

    public Runnable timelineRunnable = new TimelineRunnable(this);

    /**
     * Static accessors let the listener and observer classes in this package read private fields;
     * several of them return the same viewModel.
     */
    public static AudioEditViewModel getEditorModelForScroll(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel getEditorModelForMute(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel getEditorModel(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel viewModelOf(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel editorModelOf(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static RecyclerView getMuteRecycler(EditPreviewFragment fragment) {
        return fragment.muteRecycler;
    }

    public static MainRecyclerView getTrackRecycler(EditPreviewFragment fragment) {
        return fragment.trackRecycler;
    }

    public static SoundRecyclerViewAdapter getSoundAdapter(EditPreviewFragment fragment) {
        return fragment.soundAdapter;
    }

    public static MLTimelineView getTimeLine(EditPreviewFragment fragment) {
        return fragment.timeLine;
    }

    public static MainHorizontalScrollView getScrollView(EditPreviewFragment fragment) {
        return fragment.scrollView;
    }

    public static AudioLayoutManager getLayoutManager(EditPreviewFragment fragment) {
        return fragment.layoutManager;
    }

    public static AudioEditViewModel getAudioEditViewModel(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel audioEditViewModelOf(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    public static AudioEditViewModel getEditViewModel(EditPreviewFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a fresh one keeps currentTime at 0.
        if (savedInstanceState != null) {
            currentTime = savedInstanceState.getLong(CURRENT_TIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_edit_preview, container, false);
    }

    @Override
    public void onDestroyView() {
        // Playback is released before the views go away.
        if (playController != null) {
            playController.release();
        }
        // Empties every visible track row; any exception is logged so that super.onDestroyView
        // still runs.
        try {
            if (trackRecycler != null) {
                for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                    if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                        TrackViewFrameLayout tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                        // Children are removed from the last index down, so each removal does not
                        // shift the indexes still to be visited.
                        for (int j = tg.getChildCount() - 1; j >= 0; j--) {
                            tg.removeView(tg.getChildAt(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            SmartLog.e(TAG, LogMessageBuilder.create("onDestroyView failed ").append(e.getMessage()).toString());
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the fragment's foreground state: paused here and resumed in onResume.
        if (playController != null) {
            playController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playController != null) {
            playController.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(CURRENT_TIME, currentTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event, so neither tap detection nor the touched view's own
        // handling runs.
        if (touchLocked) {
            return true;
        }
        try {
            // Only down and up are handled; moves and other actions fall through without effect.
            switch (motionEvent.getAction() & motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Touch-down position and time are recorded for the tap test on touch-up.
                    touchDownPoint.x = (int) motionEvent.getX();
                    touchDownPoint.y = (int) motionEvent.getY();
                    lastTouchDownTime = System.currentTimeMillis();
                    if (timeLinePaused) {
                        SmartLog.i(TAG, "pauseTimeLine:");
                        activity.pauseTimeLine();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example of the tap test below: down at (100, 200) and up at (110, 215) after
                    // 300 ms gives offsets of 10 and 15 px, both under 20, and 300 ms is within
                    // 500, so selection is cleared; a 25 px drag or a 600 ms hold keeps it.
                    lastTouchUpTime = System.currentTimeMillis();
                    // A short tap without movement clears the current selection
                    if (Math.abs(touchDownPoint.x - motionEvent.getX()) < 20.0F && Math.abs(touchDownPoint.y - motionEvent.getY()) < 20.0F && (lastTouchUpTime - lastTouchDownTime) <= 500L) {
                        viewModel.setSelectedUuid("");
                        viewModel.setSelectedType(-1);
                    }
                    break;
            }
        } catch (Exception e) {
            SmartLog.i("onTouch ", String.valueOf(e.getMessage()));
        }
        // Returning false lets the touched view go on handling the event, so scrolling and item
        // clicks still work.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timeLine = view.findViewById(R.id.mainTimeLine);
        scrollView = view.findViewById(R.id.mainLayout);
        trackRecycler = view.findViewById(R.id.list_view);
        playControlView = view.findViewById(R.id.top_play_control_view);
        waveTrackRecycler = view.findViewById(R.id.waveTrack_layout);
        muteRecycler = view.findViewById(R.id.mute_recycler);

        // Needs every view looked up above, since it wires adapters, margins and listeners onto
        // them.
        setupTrackViews();

        playController = new AudioClipsViewModel(activity, playControlView);
        // Gives the view model a reference to this fragment once the views and play controller are
        // ready.
        viewModel.setEditPreviewFragment(this);
    }

    private void setupTrackViews() {
        // A horizontal scale of -1 mirrors the whole scroll area for right-to-left layouts.
        if (FileUtils2.isRtl()) {
            scrollView.setScaleX(-1.0f);
        } else {
            scrollView.setScaleX(1.0f);
        }
        // Time axis
        timeLine.bindViewModel(viewModel);

        timelineState = new SoundItemHolder(getContext());
        // The view model holds the same holder instance that the adapters receive below.
        viewModel.setSoundItemHolder(timelineState);

        // Asset
        mainLineAdapter = new MainLineRecyclerViewAdapter(activity, timeLine.getRatio(), timelineState, viewModel);
        // RecyclerView.Adapter throws if stable ids are changed while observers are registered, so
        // the flag is only set on an adapter that has none.
        if (!mainLineAdapter.hasObservers()) {
            mainLineAdapter.setHasStableIds(true);
        }

        layoutManager = new AudioLayoutManager(getContext());
        trackRecycler.setLayoutManager(layoutManager);
        trackRecycler.setAdapter(mainLineAdapter);
        mainLineAdapter.setOnTrackItemListener(new TrackPositionListener(this));
        trackRecycler.bindViewModel(viewModel);

        // Half the screen width minus 18 dp puts the start of the tracks near the screen's
        // horizontal centre; on a 1080 px screen at density 3 this is 540 − 54 = 486 px.
        int initMargin = (FileUtils2.getScreenWidth(activity) / 2) - FileUtils2.dp2Px(18.0f);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) trackRecycler.getLayoutParams();
        // The waveform recycler gets the same margin further down so both lists start at the same
        // x position.
        layoutParams.leftMargin = initMargin;
        trackRecycler.setLayoutParams(layoutParams);

        // Mute
        soundAdapter = new SoundRecyclerViewAdapter(activity, timeLine.getRatio(), timelineState, viewModel);
        if (!soundAdapter.hasObservers()) {
            soundAdapter.setHasStableIds(true);
        }
        // A LayoutManager can be attached to only one RecyclerView, so the mute list gets its own
        // instance.
        AudioLayoutManager layoutManager2 = new AudioLayoutManager(getContext());
        muteRecycler.setLayoutManager(layoutManager2);
        muteRecycler.setAdapter(soundAdapter);
        soundAdapter.setOnTrackItemListener(new MuteToggleListener(this));
        trackRecycler.bindViewModel(viewModel);

        // Waveform Track
        waveTrackAdapter = new WaveTrackRecyclerViewAdapter(activity, viewModel);
        // The waveform strip lays its items out horizontally, unlike the two vertical lane lists.
        LinearLayoutManager layoutManager1 = new AudioLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        waveTrackRecycler.setLayoutManager(layoutManager1);
        waveTrackRecycler.setAdapter(waveTrackAdapter);
        ConstraintLayout.LayoutParams waveParams = (ConstraintLayout.LayoutParams) waveTrackRecycler.getLayoutParams();
        waveParams.leftMargin = initMargin;
        waveTrackRecycler.setLayoutParams(waveParams);

        // Scroll and touch handling
        scrollView.setOnScrollChangedListener(new PreviewScrollListener(this, 0));
        scrollView.setOnScrollStoppedListener(new PreviewScrollListener(this, 1));
        // Blocking descendant focus keeps focus changes in child views from making the scroll view
        // jump to them.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        trackRecycler.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        waveTrackRecycler.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);
        scrollView.addScrollStateListener(new ScrollStateListener(this));
        trackRecycler.setOnScrollListener(new OnTrackEventListener(this));
        // Each layout change of the ruler is forwarded so the scroll position can be restored when
        // followPlayhead is set.
        timeLine.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onTimeLineLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        trackRecycler.addOnScrollListener(new TimelineScrollListener(this));
        muteRecycler.addOnScrollListener(new WaveScrollListener(this));
    }


    /**
     * Pushes the uuid into every visible track view and records it; an empty uuid resets the edit
     * state, otherwise the lane of the selected asset is selected; finally the waveform
     * decorations and the mute list are redrawn.
     */
    private void updateSelectedTrack(String uuid) {
        if (trackRecycler != null) {
            for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                }
                if (tg != null) {
                    for (int j = 0; j < tg.getChildCount(); j++) {
                        if (tg.getChildAt(j) instanceof BaseTrackView) {
                            ((BaseTrackView) tg.getChildAt(j)).setSelectedUuid(uuid);
                        }
                    }
                }
            }
        }
        selectedUuid = uuid;

        if (FileUtils2.isEmpty(uuid)) {
            // The reset runs when the edit state is unset or false; a true edit state is left
            // alone.
            if (viewModel.getEditState().getValue() == null || !viewModel.getEditState().getValue()) {
                viewModel.resetEditState();
            }
        } else {
            HAEAsset HAEAsset = viewModel.getSelectedAsset();
            if (HAEAsset != null) {

                // The selected asset's lane index picks the lane from the view model's timeline.
                HAEAudioLane lane = viewModel.getTimeLine().getAudioLane(HAEAsset.getLaneIndex());
                viewModel.selectLane(lane, false);
            }
        }
        waveTrackRecycler.invalidateItemDecorations();
        soundAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

        viewModel.getAssetsData().observe(activity, new PreviewObserver(this, 0));
        viewModel.getSelectedUuidData().observe(activity, new PreviewObserver(this, 1));
        viewModel.getRefreshData().observe(activity, new PreviewObserver(this, 2));
        viewModel.getScaleData().observe(activity, new PreviewObserver(this, 3));
        viewModel.getZoomLevel().observe(activity, new PreviewObserver(this, 4));
        viewModel.getAlphaData().observe(activity, new PreviewObserver(this, 5));
        viewModel.getCurrentTime().observe(activity, new PreviewObserver(this, 6));
        viewModel.getSeekData().observe(activity, new PreviewObserver(this, 7));
        viewModel.getInvalidateData().observe(activity, new PreviewObserver(this, 8));
        viewModel.getTimelineStateData().observe(activity, new PreviewObserver(this, 9));
    }

    /**
     * The holder is stored only when the main-line adapter exists; each adapter present is
     * refreshed, then any pending scroll from TimelineZoomHolder is carried out.
     */
    private void applyTimelineState(SoundItemHolder holder) {
        if (null != mainLineAdapter) {
            timelineState = holder;
            mainLineAdapter.notifyDataSetChanged();
        }

        if (null != waveTrackAdapter) {
            waveTrackAdapter.notifyDataSetChanged();
        }
        if (null != soundAdapter) {
            soundAdapter.notifyDataSetChanged();
        }

        if (trackRecycler != null) {
            if (TimelineZoomHolder.getInstance().pendingPosition >= 0) {
                try {
                    // Scrolls one past the pending position, e.g. a pending 3 scrolls to 4; the
                    // pending value is reset to -1 even if the scroll throws, so it is used once.
                    trackRecycler.smoothScrollToPosition(TimelineZoomHolder.getInstance().pendingPosition + 1);
                } catch (Exception e) {
                    SmartLog.e("smoothScrollToPosition", "position error!");
                }
                TimelineZoomHolder.getInstance().pendingPosition = -1;
            }
        }
    }

    /**
     * Applies the zoom level without forcing, so adapters refresh only when the level actually
     * changed.
     */
    private void seekToPosition(Integer value) {
        setZoomLevel(value, false);
    }

    private void setTimeLineScale(Double value) {
        timeLine.updateScale(value);
    }

    /**
     * An empty value restores full opacity on every visible track view of the main list; a
     * non-empty value changes nothing here.
     */
    private void resetTrackAlpha(String value) {
        if (FileUtils2.isEmpty(value) && FileUtils2.isEmpty(value)) {
            if (trackRecycler != null) {
                for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                    if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                        TrackViewFrameLayout tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                        for (int j = 0; j < tg.getChildCount(); j++) {
                            if (tg.getChildAt(j) instanceof BaseTrackView) {
                                tg.getChildAt(j).setAlpha(1);
                            }
                        }
                    }
                }
            }
        }
    }
    private void pauseTimeLineIfNeeded() {
        if (timeLinePaused) {
            SmartLog.i(TAG, "pauseTimeLine:");
            activity.pauseTimeLine();
        }
    }
    /**
     * value must not be null, since comparing it with 0 unboxes it; seeking to 0 also sets the
     * view model's current time to 0.
     */
    private void seekTimeLine(Long value) {
        timeLine.seekTo(value);
        if (value == 0) {
            viewModel.updateCurrentTime(0L);
        }
    }

    /**
     * Turns a scroll offset into a playback time; with a 3000 px ruler on a 1080 px screen the
     * scrollable width is 3000 − 1080 − 20 = 1900, so dstX 950 gives scaleFactor 0.5, and dstX is
     * divided by the ruler's ratio and multiplied by the inherited startTime to get the time.
     */
    private void updateDurationFromPosition(int dstX, int dx, int gridCount, int endDstX) {

        scaleFactor = FileUtils2.floatDivide((float) dstX, (float) (timeLine.getWidth() - FileUtils2.getScreenWidth(activity) - 20));
        double realRatio = FileUtils2.divide(dstX, timeLine.getRatio());
        double durationTo = FileUtils2.multiply(startTime, realRatio);
        SmartLog.i(TAG, LogMessageBuilder.create("durationTo:").append((long) durationTo).toString());
        // The rounded time updates the view model even while the timeline is paused.
        viewModel.updateCurrentTime(Math.round(durationTo));
        // Playback is only sought when the timeline is not paused; a paused timeline just shows
        // the new time.
        if (!timeLinePaused) {
            activity.seekTimeLine(Math.round(durationTo));
        }
    }


    private void updateAudioAssets(List<HAEAudioAsset> value) {
        // With a selection, the waveform strip gets only the asset whose uuid matches, looked up
        // in the view model's asset list rather than in value; if none matches, the strip keeps
        // its previous assets.
        if (!FileUtils2.isEmpty(selectedUuid)) {
            List<HAEAudioAsset> audioAssets = viewModel.getAudioAssets();
            for (int i = 0; i < audioAssets.size(); i++) {
                if (selectedUuid.equals(audioAssets.get(i).getUuid())) {
                    List<HAEAudioAsset> list = new ArrayList<>();
                    list.add(audioAssets.get(i));
                    waveTrackAdapter.setAssets(list);
                    break;
                }
            }
        } else {
            waveTrackAdapter.setAssets(value);
        }
        viewModel.onAudioAssetsUpdated();
        // Play controls are interactive only when the new list is non-null and non-empty.
        playControlView.setInteractive(value != null && !value.isEmpty());
    }

    /**
     * Redraws the first visible track view whose asset uuid matches, then stops; uuid must not be
     * null because equals is called on it.
     */
    private void invalidateTrackByUuid(String uuid) {
        if (trackRecycler != null) {
            for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    TrackViewFrameLayout tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                    for (int j = 0; j < tg.getChildCount(); j++) {
                        if ((tg.getChildAt(j) instanceof BaseTrackView) && uuid.equals(((BaseTrackView) tg.getChildAt(j)).getAssetUuid())) {
                            tg.getChildAt(j).postInvalidate();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-applies the saved scaleFactor to the new ruler width: growing it from 3000 to 5000 px on
     * a 1080 px screen changes the scrollable width from 1900 to 3900, so a factor of 0.5 scrolls
     * to 1950.
     */
    private void onTimeLineLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (followPlayhead) {
            double dstx = FileUtils2.multiply((timeLine.getWidth() - FileUtils2.getScreenWidth(activity) - 20), scaleFactor);
            scrollView.scrollTo((int) FileUtils2.round(dstx, 0), 0);
        }
    }

    /**
     * Sends the time to every visible track view in both recyclers, then scrolls to it unless
     * followPlayhead is set.
     */
    private void updatePlayhead(long value) {
        if (trackRecycler != null) {
            for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                }
                updateTimeInGroup(value, tg);
            }
        }
        if (waveTrackRecycler != null) {
            for (int i = 0; i < waveTrackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (waveTrackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) waveTrackRecycler.getChildAt(i);
                }
                updateTimeInGroup(value, tg);
            }
        }

        if (!followPlayhead) {
            scrollToTime(value);
        }
    }
    /**
     * Scroll offset is time × ratio ÷ total duration, rounded to whole pixels; e.g. time 5000,
     * ratio 2000 and duration 10000 give 1000 px.
     */
    public void scrollToTime(long time) {
        double ratio = timeLine.getRatio();
        long totalTime = timeLine.getDuration();
        double realDuration = FileUtils2.multiply(time, ratio);
        int scrollX = (int) FileUtils2.round(FileUtils2.divide(realDuration, totalTime), 0);
        SmartLog.i(TAG, "+scrollX: " + scrollX);
        scrollView.scrollTo(scrollX, 0);
    }
    public void setTimeLinePaused(boolean value) {
        timeLinePaused = value;
    }
    /**
     * Zoom is always pushed into the visible track views; adapters are rebuilt and the view
     * re-scrolled to the current time only on a changed level or when forced; e.g. from level 1,
     * value 1 without force only updates views, value 2 does the full refresh.
     */
    private void setZoomLevel(int value, boolean force) {
        if (trackRecycler != null) {
            for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                }

                updateGroupPosition(value, tg);
            }
        }

        if (waveTrackRecycler != null) {
            for (int i = 0; i < waveTrackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (waveTrackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) waveTrackRecycler.getChildAt(i);
                }
                updateGroupPosition(value, tg);
            }
        }
        if (zoomLevel != value || force) {
            mainLineAdapter.notifyDataSetChanged();
            waveTrackAdapter.notifyDataSetChanged();

            LiveData<Long> start = viewModel.getCurrentTime();
            // Skipped when no current time has been posted yet.
            if (start != null && start.getValue() != null) {
                scrollToTime(start.getValue());
            }
        }
        zoomLevel = value;
    }

    /**
     * A null group, meaning a row that is not a TrackViewFrameLayout, is skipped.
     */
    private void updateGroupPosition(int value, ViewGroup tg) {
        if (tg != null) {
            for (int j = 0; j < tg.getChildCount(); j++) {
                if (tg.getChildAt(j) instanceof BaseTrackView) {
                    ((BaseTrackView) tg.getChildAt(j)).updateZoomLevel(value);
                }
            }
        }
    }

    /**
     * The ruler's zoom is updated only once a zoom level has been posted; the scale still reaches
     * every visible track view either way.
     */
    private void applyScale(double value) {
        if (viewModel.getZoomLevel().getValue() != null) {
            timeLine.updateZoom(viewModel.getZoomLevel().getValue(), value);
        }

        // Tracks
        if (trackRecycler != null) {
            for (int i = 0; i < trackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (trackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) trackRecycler.getChildAt(i);
                }
                applyScaleToGroup(value, tg);
            }
        }
        if (waveTrackRecycler != null) {
            for (int i = 0; i < waveTrackRecycler.getChildCount(); i++) {
                TrackViewFrameLayout tg = null;
                if (waveTrackRecycler.getChildAt(i) instanceof TrackViewFrameLayout) {
                    tg = (TrackViewFrameLayout) waveTrackRecycler.getChildAt(i);
                }
                applyScaleToGroup(value, tg);
            }
        }
    }
    private void applyScaleToGroup(double value, ViewGroup tg) {
        if (tg != null) {
            for (int j = 0; j < tg.getChildCount(); j++) {
                if (tg.getChildAt(j) instanceof BaseTrackView) {
                    ((BaseTrackView) tg.getChildAt(j)).updateScale(value);
                }
            }
        }
    }

    private void updateTimeInGroup(long value, ViewGroup tg) {
        if (tg != null) {
            for (int j = 0; j < tg.getChildCount(); j++) {
                if (tg.getChildAt(j) instanceof BaseTrackView) {
                    ((BaseTrackView) tg.getChildAt(j)).updateTime(value);
                }
            }
        }
    }

    /**
     * Static bridges for the package's listener and observer classes; changeScale and
     * onZoomScaleChanged both lead to applyScale.
     */
    public static void changeZoomLevel(EditPreviewFragment fragment, int value, boolean force) {
        fragment.setZoomLevel(value, force);
    }

    public static void changeScale(EditPreviewFragment fragment, double value) {
        fragment.applyScale(value);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setFollowPlayhead(EditPreviewFragment fragment, boolean value) {
        fragment.followPlayhead = value;
        return value;
    }

    public static void onZoomLevelChanged(EditPreviewFragment fragment, Integer value) {
        fragment.seekToPosition(value);
    }

    public static void onTrackAlphaReset(EditPreviewFragment fragment, String value) {
        fragment.resetTrackAlpha(value);
    }

    public static void onTimelineStateChanged(EditPreviewFragment fragment, SoundItemHolder holder) {
        fragment.applyTimelineState(holder);
    }

    public static void onPauseTimeLine(EditPreviewFragment fragment) {
        fragment.pauseTimeLineIfNeeded();
    }

    public static void onScrollPositionChanged(EditPreviewFragment fragment, int dstX, int dx, int gridCount, int endDstX) {
        fragment.updateDurationFromPosition(dstX, dx, gridCount, endDstX);
    }

    public static void onTrackInvalidated(EditPreviewFragment fragment, String uuid) {
        fragment.invalidateTrackByUuid(uuid);
    }

    public static void onAudioAssetsChanged(EditPreviewFragment fragment, List list) {
        fragment.updateAudioAssets(list);
    }

    public static void onSelectedUuidChanged(EditPreviewFragment fragment, String uuid) {
        fragment.updateSelectedTrack(uuid);
    }

    public static void onTimeLineScaleChanged(EditPreviewFragment fragment, Double value) {
        fragment.setTimeLineScale(value);
    }

    public static void onPlayheadChanged(EditPreviewFragment fragment, long value) {
        fragment.updatePlayhead(value);
    }

    public static void onZoomScaleChanged(EditPreviewFragment fragment, double value) {
        fragment.applyScale(value);
    }

    public static void onSeekTimeLine(EditPreviewFragment fragment, Long value) {
        fragment.seekTimeLine(value);
    }
}
