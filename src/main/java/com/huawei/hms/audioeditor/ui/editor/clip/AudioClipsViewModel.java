/*
 * The default-constructed instance in the activity's store only carries the shared LiveData. The
 * instance built with the activity and play bar registers observers and drives playback. That
 * instance receives the engine from the shared one's editor LiveData through EditorReadyObserver,
 * and follows play state, position and current time from AudioEditViewModel. play picks the range
 * from the replay mode, and the engine callbacks report progress and stops back to
 * AudioEditViewModel.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * Playing the editor's timeline. The instance in the activity's store holds what the panels
 * share: the engine, the time to play a selection from and whether they started playing. The
 * preview fragment makes one for its play bar: it plays from the play position to the end (or
 * loops the selected clip while replay is on), follows the engine's play callbacks and keeps
 * the bar's time and button in step.
 */
public class AudioClipsViewModel extends ViewModel implements HuaweiAudioEditor.PlayCallback {
    private final MutableLiveData<HuaweiAudioEditor> editorData = new MutableLiveData<>();
    private final MutableLiveData<Long> startTimeData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> playingData = new MutableLiveData<>();
    /**
     * Replay starts off; ModeObserver reacts to each change.
     */
    private final MutableLiveData<Boolean> replayLiveData = new MutableLiveData<>(false);

    /**
     * Set only by the second constructor; the shared store instance leaves it null.
     */
    public AudioEditViewModel editViewModel;
    private DefaultPlayControlView playControlView;
    private HuaweiAudioEditor editor;
    private boolean replaying;
    private boolean replaySelected;
    /**
     * Play times in milliseconds, kept up to date by the observers and the play bar through the
     * static setters.
     */
    private long playPosition;
    private long playEndTime;
    private long selectedStartTime;
    private long selectedEndTime;

    public AudioClipsViewModel() {
    }

    public AudioClipsViewModel(AudioClipsActivity activity, DefaultPlayControlView playControlView) {
        this.playControlView = playControlView;
        // No factory is given, so this only finds the instances the activity created earlier with
        // its own factory.
        ViewModelProvider provider = new ViewModelProvider(activity);
        editViewModel = provider.get(AudioEditViewModel.class);
        playControlView.setController(editViewModel);
        playControlView.setCallback(new PlayControlCallback(this));
        // The engine arrives through the activity's shared instance, not through this one.
        provider.get(AudioClipsViewModel.class).getEditor().observe(activity, new EditorReadyObserver(this));
        editViewModel.getPlayState().observe(activity, new PlayingObserver(this));
        editViewModel.getStartTime().observe(activity, new PositionObserver(this));
        editViewModel.getCurrentTime().observe(activity, new SeekObserver(this));
        replayLiveData.observe(activity, new ModeObserver(this));
    }

    public MutableLiveData<HuaweiAudioEditor> getEditor() {
        return editorData;
    }

    public MutableLiveData<Long> getStartTime() {
        return startTimeData;
    }

    public MutableLiveData<Boolean> getPlaying() {
        return playingData;
    }

    public void setPlaying(Boolean playing) {
        playingData.setValue(playing);
    }

    /** Plays from the play position; near the end it starts over. */
    void play() {
        if (editor == null) {
            return;
        }
        // Replay loops the selected clip; otherwise play runs from the timeline start to
        // playEndTime.
        long start = replaying ? selectedStartTime : editor.getTimeLine().getStartTime();
        long end = replaying ? selectedEndTime : playEndTime;
        // Restarts at the range start near the end or before it: end 10000 and position 9970 leave
        // 30 ms, under 40, so play begins at the start; selection 2000-5000 with position 1000
        // begins at 2000.
        if (end - playPosition < 40L || playPosition < start) {
            playPosition = start;
        }
        editor.playTimeLine(playPosition, end);
        // The play state observers update the button from this.
        editViewModel.setPlaying(true);
    }

    public void pause() {
        stopPlay(this);
    }

    public void resume() {
        // Only redraws the stored position; playback does not restart.
        playControlView.setCurrentTime(playPosition);
    }

    public void release() {
        stopPlay(this);
        if (editor != null) {
            // Cleared so the engine stops calling this instance after release.
            editor.setPlayCallback(null);
        }
    }

    @Override
    public void onPlayProgress(long currentTime) {
        editViewModel.setCurrentTime(currentTime);
    }

    @Override
    public void onPlayStopped() {
        editViewModel.setPlaying(false);
    }

    @Override
    public void onPlayFinished() {
        if (replaying && editor != null) {
            // Each finish restarts the selection, so it loops until replay is turned off or play
            // is paused.
            editor.playTimeLine(selectedStartTime, selectedEndTime);
        } else {
            editViewModel.setPlaying(false);
        }
    }

    @Override
    public void onPlayFailed() {
        editViewModel.setPlaying(false);
    }

    // Entry points for the play bar and the observers of this package.

    public static HuaweiAudioEditor getEditor(AudioClipsViewModel viewModel) {
        return viewModel.editor;
    }

    public static void setEditor(AudioClipsViewModel viewModel, HuaweiAudioEditor editor) {
        viewModel.editor = editor;
    }

    public static DefaultPlayControlView getPlayControlView(AudioClipsViewModel viewModel) {
        return viewModel.playControlView;
    }

    public static long getPlayPosition(AudioClipsViewModel viewModel) {
        return viewModel.playPosition;
    }

    public static void setPlayPosition(AudioClipsViewModel viewModel, long playPosition) {
        viewModel.playPosition = playPosition;
    }

    public static long getPlayEndTime(AudioClipsViewModel viewModel) {
        return viewModel.playEndTime;
    }

    public static void setPlayEndTime(AudioClipsViewModel viewModel, long playEndTime) {
        viewModel.playEndTime = playEndTime;
    }

    public static void setSelectedStartTime(AudioClipsViewModel viewModel, long time) {
        viewModel.selectedStartTime = time;
    }

    public static void setSelectedEndTime(AudioClipsViewModel viewModel, long time) {
        viewModel.selectedEndTime = time;
    }

    public static boolean isReplaying(AudioClipsViewModel viewModel) {
        return viewModel.replaying;
    }

    public static void setReplaying(AudioClipsViewModel viewModel, boolean replaying) {
        viewModel.replaying = replaying;
    }

    public static void setReplaySelected(AudioClipsViewModel viewModel, boolean replaySelected) {
        viewModel.replaySelected = replaySelected;
    }

    public static MutableLiveData<Boolean> getReplayLiveData(AudioClipsViewModel viewModel) {
        return viewModel.replayLiveData;
    }

    /**
     * Static so the play-bar callback can stop play; the playing flag is cleared even without an
     * engine.
     */
    public static void stopPlay(AudioClipsViewModel viewModel) {
        if (viewModel.editor != null) {
            viewModel.editor.pauseTimeLine();
        }
        viewModel.editViewModel.setPlaying(false);
    }
}
