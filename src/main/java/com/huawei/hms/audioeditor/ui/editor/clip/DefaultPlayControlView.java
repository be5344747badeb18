/*
 * Custom play control bar that inflates its buttons and time label and routes their clicks through
 * listener objects into private handlers, which turn them into playback, range and history
 * actions. Replay, add-time and reduce-time clicks are ignored until setInteractive(true), while
 * play and undo/redo clicks are not gated by that flag. Handlers that use the callback cast it to
 * PlayControlCallback and reach the clips view model through it. Current time and playing state
 * are pushed in from outside through setCurrentTime and setPlaying.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.StringUtil;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * Used to create default play control custom view
 */
public class DefaultPlayControlView extends RelativeLayout {

    public Handler seekHandler;

    public Handler timerHandler;

    public Runnable seekTask;

    public Runnable timerTask;

    /**
     * Read by updateControllerMode on every replay, add, reduce, undo and redo click, so
     * setController must be called before those buttons are used or a NullPointerException
     * follows.
     */
    public AudioEditViewModel controller;

    public View.OnClickListener playClickListener;

    private ImageView playButton;
    private ImageView replayButton;
    private TextView timeText;
    private ImageView addTimeButton;
    private ImageView reduceTimeButton;
    private ImageView undoButton;
    private ImageView redoButton;
    /**
     * Written only by setLoading, which setPlaying also calls, so it mirrors the playing flag
     * unless setLoading is called on its own.
     */
    private MutableLiveData<Boolean> playingLiveData = new MutableLiveData<>();
    /**
     * Stored as the listener interface but cast to PlayControlCallback by every handler that uses
     * it, so any other implementation throws ClassCastException on the first such click.
     */
    private PlayControlListener callback;
    private boolean playing = false;
    private boolean replayEnabled = false;
    /**
     * Starts false, so replay, add-time and reduce-time clicks do nothing until
     * setInteractive(true).
     */
    private boolean interactive = false;
    /**
     * One listener shared by undo and redo; it wraps a type 3 PlayControlClickListener, which
     * forwards to onUndoRedoClick, where the view id tells the two buttons apart.
     */
    private OnClickRepeatedListener repeatClickListener = new OnClickRepeatedListener
            (new PlayControlClickListener(this, 3), 2000);
    /**
     * Last value given to setCurrentTime; handed unchanged to the add-time and reduce-time
     * callbacks.
     */
    private long currentTime = 0L;

    public DefaultPlayControlView(Context context) {
        this(context, null);
    }

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPlayControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's children are added to this
        // RelativeLayout and findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_default_play_control_view_layout, this, true);
        playButton = view.findViewById(R.id.iv_play);
        replayButton = view.findViewById(R.id.iv_replay);
        addTimeButton = view.findViewById(R.id.iv_add_time);
        reduceTimeButton = view.findViewById(R.id.iv_reduce_time);
        undoButton = view.findViewById(R.id.iv_undo_left);
        redoButton = view.findViewById(R.id.iv_right_undo);
        timeText = view.findViewById(R.id.tv_show_time);
        // The label shows the formatted zero time until setCurrentTime is first called.
        String formatLocalTime = DateTimeUtil.formatLocalTime(0);
        timeText.setText(formatLocalTime);

        bindListeners();
    }


    public void setController(AudioEditViewModel controller) {
        this.controller = controller;
    }

    private void bindListeners() {
        // Bind play button click event.
        playClickListener = new PlayClickListener(this);
        playButton.setOnClickListener(playClickListener);

        // Types 0, 1 and 2 of PlayControlClickListener route to the replay, add-time and
        // reduce-time handlers.
        replayButton.setOnClickListener(new PlayControlClickListener(this, 0));

        addTimeButton.setOnClickListener(new PlayControlClickListener(this, 1));

        reduceTimeButton.setOnClickListener(new PlayControlClickListener(this, 2));

        // Touch handling for the add time button
        addTimeButton.setOnTouchListener(new AddTimeTouchListener(this));

        // Touch handling for the reduce time button
        reduceTimeButton.setOnTouchListener(new ReduceTimeTouchListener(this));

        undoButton.setOnClickListener(repeatClickListener);

        redoButton.setOnClickListener(repeatClickListener);
    }


    /**
     * Unlike togglePlaying, this does not notify the callback; it also copies the new value into
     * the loading live data.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setSelected(this.playing);
        setLoading(this.playing);
    }

    /**
     * Toggle play and suspend statuses.
     */
    public void togglePlaying() {
        // With no callback set, the click leaves the playing flag and the button unchanged.
        if (callback != null) {
            this.playing = !this.playing;
            playButton.setSelected(this.playing);
            if (!this.playing) {
                playButton.setSelected(false);
            }
            ((PlayControlCallback) this.callback).onPlayStateChanged(this.playing);
        }
    }

    /**
     * Toggles replay mode and, through the clips view model, plays or pauses a range: with a clip
     * selected the range ends at that clip's end and the position is raised to its start, and with
     * none the selection spans the whole timeline. Example: play end 5000 and position 4970 give
     * 5000 - 4970 = 30 < 40, so the position resets to 0; if the timeline starts at 100, it is
     * then raised to 100 and the editor seeks there before playing 100 to 5000.
     */
    private void onReplayClick(View view) {
        if (!interactive) {
            return;
        }
        updateControllerMode();

        if (callback != null) {
            this.replayEnabled = !this.replayEnabled;
            replayButton.setSelected(this.replayEnabled);
            // Turning replay on first reports a pause through the callback, so only the replay
            // range runs.
            if (this.replayEnabled) {
                playButton.setSelected(false);
                ((PlayControlCallback) this.callback).onPlayStateChanged(false);
            }
            AudioClipsViewModel clipsViewModel = ((PlayControlCallback) this.callback).viewModel;
            boolean replay = this.replayEnabled;
            // Without an editor nothing further happens, not even posting the replay value,
            // although the replay flag and button have already toggled.
            if (AudioClipsViewModel.getEditor(clipsViewModel) != null) {
                AudioClipsViewModel.setReplaying(clipsViewModel, replay);
                AudioClipsViewModel.setReplaySelected(clipsViewModel, replay);
                // Limit playback to the selected clip.
                for (int i = 0; i < clipsViewModel.editViewModel.getAudioAssets().size(); i++) {
                    HAEAudioAsset asset = (HAEAudioAsset) clipsViewModel.editViewModel.getAudioAssets().get(i);
                    // Only the asset whose uuid equals the selected uuid sets the range, and the
                    // loop stops at the first match.
                    if (!asset.getUuid().equals(clipsViewModel.editViewModel.getSelectedUuid().getValue())) {
                        continue;
                    }
                    AudioClipsViewModel.setPlayEndTime(clipsViewModel, asset.getEndTime());
                    AudioClipsViewModel.setSelectedStartTime(clipsViewModel, asset.getStartTime());
                    AudioClipsViewModel.setSelectedEndTime(clipsViewModel, asset.getEndTime());
                    if (AudioClipsViewModel.getPlayPosition(clipsViewModel) < asset.getStartTime()) {
                        AudioClipsViewModel.setPlayPosition(clipsViewModel, asset.getStartTime());
                    }
                    break;
                }
                // Without a selected clip the whole timeline is used.
                if (clipsViewModel.editViewModel.getSelectedUuid().getValue() == null
                        || StringUtil.isEmpty((String) clipsViewModel.editViewModel.getSelectedUuid().getValue())) {
                    // In this case the play end time keeps its earlier value; only the selection
                    // bounds change.
                    AudioClipsViewModel.setSelectedStartTime(clipsViewModel,
                            AudioClipsViewModel.getEditor(clipsViewModel).getTimeLine().getStartTime());
                    AudioClipsViewModel.setSelectedEndTime(clipsViewModel,
                            AudioClipsViewModel.getEditor(clipsViewModel).getTimeLine().getEndTime());
                }
                if (AudioClipsViewModel.isReplaying(clipsViewModel)) {
                    // Start over when the position is almost at the end.
                    if (AudioClipsViewModel.getPlayEndTime(clipsViewModel)
                            - AudioClipsViewModel.getPlayPosition(clipsViewModel) < 40L) {
                        AudioClipsViewModel.setPlayPosition(clipsViewModel, 0L);
                    }
                    // Runs after the near-end reset, so a position reset to 0 is then lifted to
                    // the timeline start and sought there.
                    if (AudioClipsViewModel.getPlayPosition(clipsViewModel)
                            < AudioClipsViewModel.getEditor(clipsViewModel).getTimeLine().getStartTime()) {
                        AudioClipsViewModel.setPlayPosition(clipsViewModel,
                                AudioClipsViewModel.getEditor(clipsViewModel).getTimeLine().getStartTime());
                        AudioClipsViewModel.getEditor(clipsViewModel)
                                .seekTimeLine(AudioClipsViewModel.getPlayPosition(clipsViewModel));
                    }
                    AudioClipsViewModel.getEditor(clipsViewModel).playTimeLine(
                            AudioClipsViewModel.getPlayPosition(clipsViewModel),
                            AudioClipsViewModel.getPlayEndTime(clipsViewModel));
                } else {
                    AudioClipsViewModel.getEditor(clipsViewModel).pauseTimeLine();
                }
                // postValue delivers the value to observers later on the main thread, so this line
                // may run off that thread.
                AudioClipsViewModel.getReplayLiveData(clipsViewModel).postValue(Boolean.valueOf(replay));
            }
        }

    }


    private void onAddTimeClick(View view) {
        if (!interactive) {
            return;
        }
        updateControllerMode();
        if (this.callback != null) {
            ((PlayControlCallback) this.callback).onAddTime(this.currentTime);
        }
    }

    private void onReduceTimeClick(View view) {
        if (!interactive) {
            return;
        }
        updateControllerMode();
        if (callback != null) {
            ((PlayControlCallback) this.callback).onReduceTime(this.currentTime);
        }
    }

    /**
     * Sets click mode 1 when the controller is not playing and 2 while it plays; called first in
     * every gated click handler and in the undo/redo handler.
     */
    public void updateControllerMode() {
        if (!this.controller.isPlaying()) {
            this.controller.setClickMode(1);
        } else {
            this.controller.setClickMode(2);
        }
    }

    /**
     * Not gated by the interactive flag; it stops playback and clears the selected uuid before
     * asking the shared HistoryManager to undo or redo, passing a callback object that wraps the
     * PlayControlCallback.
     */
    private void onUndoRedoClick(View view) {
        updateControllerMode();
        if (callback != null) {
            // Any id other than the undo button's counts as redo.
            boolean isUndo = view.getId() == R.id.iv_undo_left;
            PlayControlCallback playControlCallback = (PlayControlCallback) this.callback;
            AudioClipsViewModel.stopPlay(playControlCallback.viewModel);
            playControlCallback.viewModel.editViewModel.setSelectedUuid("");
            HistoryManager historyManager = HistoryManager.getInstance();
            if (isUndo) {
                historyManager.undo(new UndoCallback(playControlCallback));
            } else {
                historyManager.redo(new RedoCallback(playControlCallback));
            }
        }
    }


    /**
     * Only writes the value into playingLiveData; LiveData.setValue must be called on the main
     * thread.
     */
    public void setLoading(boolean loading) {
        playingLiveData.setValue(loading);
    }

    /**
     * Set the consumption callback for the button click events, please refer to {@link PlayControlListener}.
     */
    public void setCallback(PlayControlListener callback) {
        this.callback = callback;
    }

    /**
     * Changes only the flag and the button; unlike a replay click, it neither notifies the
     * callback nor starts or pauses playback.
     */
    public void setReplaySelected(boolean replaySelected) {
        this.replayEnabled = replaySelected;
        this.replayButton.setSelected(this.replayEnabled);
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        String formatTime = DateTimeUtil.formatLocalTime(currentTime);
        timeText.setText(formatTime);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Always returns true, so every touch that reaches this bar is consumed instead of passing to
     * the views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /**
     * These static methods let the separate listener classes reach private state and handlers;
     * PlayControlClickListener calls the forward methods.
     */
    public static boolean isInteractive(DefaultPlayControlView view) {
        return view.interactive;
    }

    public static long getCurrentTime(DefaultPlayControlView view) {
        return view.currentTime;
    }

    public static PlayControlListener getCallback(DefaultPlayControlView view) {
        return view.callback;
    }

    public static void forwardReplayClick(DefaultPlayControlView view, View v) {
        view.onReplayClick(v);
    }

    public static void forwardAddTimeClick(DefaultPlayControlView view, View v) {
        view.onAddTimeClick(v);
    }

    public static void forwardReduceTimeClick(DefaultPlayControlView view, View v) {
        view.onReduceTimeClick(v);
    }

    public static void forwardUndoRedoClick(DefaultPlayControlView view, View v) {
        view.onUndoRedoClick(v);
    }


    /**
     * Callback for the play control buttons.
     */
    public interface PlayControlListener {


    }
}
