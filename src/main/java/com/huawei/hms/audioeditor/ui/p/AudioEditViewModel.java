/*
 * Holds editor state as LiveData streams and reads the engine's timeline afresh for every query.
 * Assets are collected lane by lane, the selection is a uuid looked up in that list, and
 * refreshAssets republishes assets, end time and the sound holder after each model change. Panels
 * stage fades and environment, and applyChanges writes them to the selected asset or to all, then
 * clears them; orientation is written at once. Play state and setCurrentTime post their values so
 * they can come from other threads; the other stream writes use setValue and belong on the main
 * thread.
 */
package com.huawei.hms.audioeditor.ui.p;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen's shared state, scoped to AudioClipsActivity: the project's assets on the
 * engine's timeline, the selected asset, the play time and play state, and the streams the preview
 * fragment draws from. Panels change the selected asset (or every asset when none is selected)
 * through it.
 */
public class AudioEditViewModel extends ViewModel {
    public static final String EFFECT_ENVIRONMENT = "environment";
    public static final String EFFECT_ORIENTATION = "orientation";

    private final MutableLiveData<List<HAEAudioAsset>> assetsData = new MutableLiveData<>();
    /**
     * One stream behind every uuid or asset-id accessor below; setting any of them changes the
     * selection seen through all of them.
     */
    private final MutableLiveData<String> selectedUuid = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> refreshData = new MutableLiveData<>();
    private final MutableLiveData<Double> scaleData = new MutableLiveData<>();
    private final MutableLiveData<Integer> zoomLevel = new MutableLiveData<>(1);
    private final MutableLiveData<String> alphaData = new MutableLiveData<>();
    private final MutableLiveData<Long> currentTime = new MutableLiveData<>(0L);
    private final MutableLiveData<Long> seekData = new MutableLiveData<>();
    private final MutableLiveData<String> invalidateData = new MutableLiveData<>();
    private final MutableLiveData<SoundItemHolder> timelineStateData = new MutableLiveData<>();
    /** Where the next audio goes: the end of the timeline. */
    private final MutableLiveData<Long> startTime = new MutableLiveData<>(0L);
    private final MutableLiveData<Long> totalTime = new MutableLiveData<>(0L);
    private final MutableLiveData<Boolean> editState = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> playState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> seeking = new MutableLiveData<>(false);

    /**
     * Told directly about play changes by setPlaying; released in onCleared.
     */
    private EditPreviewFragment editPreviewFragment;
    /**
     * Null until setSoundItemHolder; while it is null, refreshAssets skips the timeline state
     * stream.
     */
    private SoundItemHolder soundItemHolder;
    private HAEAudioLane selectedLane;
    /**
     * Reset to -1 by resetEditState, which also clears the selected lane and the edit state.
     */
    private int selectedType = -1;
    private int clickMode;
    private boolean skipTimeUpdate;
    // A panel's pending value (-1: none), taken by applyChanges.
    private int fadeInTime = -1;
    /**
     * Applied only together with a staged fadeInTime, never on its own.
     */
    private int fadeOutTime = -1;
    private int environment = -1;
    /**
     * isEnvironmentNamed reports whether a non-empty name has been set.
     */
    private String environmentName = "";

    public HAETimeLine getTimeLine() {
        // Fetched from the engine singleton on each call, so every query sees the engine's current
        // timeline.
        return HuaweiAudioEditor.getInstance().getTimeLine();
    }

    /**
     * Puts the file at the play time on the first lane that is free there (a new lane when none
     * is); false when the file can't be read.
     */
    public boolean addAudio(String name, String path, boolean select) {
        // A null play time counts as 0.
        long at = currentTime.getValue() == null ? 0 : currentTime.getValue();
        HAEAudioLane lane = null;
        for (HAEAudioLane each : getTimeLine().getAllAudioLane()) {
            // A lane is free when each of its assets ends at or before the play time; a lane with
            // no assets counts as free. Example: play time 3000, lane 0 ends at 5000 and lane 1 at
            // 2000, so lane 1 is taken.
            boolean free = true;
            for (HAEAudioAsset asset : each.getAssets()) {
                free &= asset.getEndTime() <= at;
            }
            if (free) {
                lane = each;
                break;
            }
        }
        // With no free lane a new one is appended; a null asset means the engine could not add the
        // file.
        HAEAudioAsset asset = (lane == null ? getTimeLine().appendAudioLane() : lane).appendAudioAsset(path, at);
        if (asset == null) {
            return false;
        }
        asset.setName(name);
        if (select) {
            // The new asset's uuid replaces any earlier selection.
            selectedUuid.setValue(asset.getUuid());
        }
        refreshAssets();
        return true;
    }

    /** Publishes the timeline's assets, lanes and length again, after any change of the model. */
    public void refreshAssets() {
        assetsData.setValue(getAudioAssets());
        // The timeline's end time becomes the next start time.
        startTime.setValue(getTimeLine().getEndTime());
        if (soundItemHolder != null) {
            // The holder is updated in place and the same object is republished.
            soundItemHolder.update(getTimeLine());
            timelineStateData.setValue(soundItemHolder);
        }
    }

    public void refreshData() {
        refreshAssets();
        // Carries true only as a signal; nothing here sets it back.
        refreshData.setValue(true);
    }

    public List<HAEAudioAsset> getAudioAssets() {
        List<HAEAudioAsset> assets = new ArrayList<>();
        // Flattened lane by lane into a new list on each call, so changing the list does not
        // change the lanes.
        for (HAEAudioLane lane : getTimeLine().getAllAudioLane()) {
            assets.addAll(lane.getAssets());
        }
        return assets;
    }

    public HAEAudioAsset getAudioAsset(String uuid) {
        // Linear search; null when no asset has the uuid.
        for (HAEAudioAsset asset : getAudioAssets()) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    public HAEAudioAsset getSelectedAsset() {
        // A uuid whose asset was removed yields null, so it acts as no selection.
        return getAudioAsset(selectedUuid.getValue());
    }

    public boolean hasSelectedAsset() {
        return getSelectedAsset() != null;
    }

    /** The selected asset, or every asset when none is selected. */
    private List<HAEAudioAsset> targetAssets() {
        HAEAudioAsset selected = getSelectedAsset();
        // With no selection every asset is targeted; an empty timeline gives an empty list.
        if (selected == null) {
            return getAudioAssets();
        }
        List<HAEAudioAsset> list = new ArrayList<>();
        list.add(selected);
        return list;
    }

    public void setSelectedUuid(String uuid) {
        selectedUuid.setValue(uuid);
    }

    public void setSelectedAssetId(String uuid) {
        selectedUuid.setValue(uuid);
    }

    public MutableLiveData<String> getSelectedUuid() {
        return selectedUuid;
    }

    public MutableLiveData<String> getSelectedUuidData() {
        return selectedUuid;
    }

    public MutableLiveData<String> getSelectedAssetId() {
        return selectedUuid;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public void selectLane(HAEAudioLane lane, boolean refresh) {
        // Only stored here; refresh republishes the timeline streams.
        selectedLane = lane;
        if (refresh) {
            refreshAssets();
        }
    }

    public void resetEditState() {
        selectedLane = null;
        selectedType = -1;
        editState.setValue(false);
    }

    public MutableLiveData<Boolean> getEditState() {
        return editState;
    }

    // Panels: fades, environment and orientation are kept on the asset (the engine records them).

    public void setFadeValues(int fadeInTime, int fadeOutTime) {
        this.fadeInTime = fadeInTime;
        this.fadeOutTime = fadeOutTime;
    }

    /** Remembers the chosen environment when it differs from the selected asset's; whether it does. */
    public boolean isEnvironmentChanged(int environment) {
        HAEAudioAsset selected = getSelectedAsset();
        Object current = selected == null ? null : selected.getEffect(EFFECT_ENVIRONMENT);
        // The stored effect is cast to Integer. Example: the asset has 2; choosing 2 stages
        // nothing and returns false, while choosing 3 stages 3 and returns true. With no selection
        // or no effect, any choice but -1 counts as changed.
        boolean changed = current == null ? environment != -1 : (Integer) current != environment;
        this.environment = changed ? environment : -1;
        return changed;
    }

    public boolean isEnvironmentNamed() {
        return !environmentName.isEmpty();
    }

    public void setEnvironmentName(String environmentName) {
        this.environmentName = environmentName;
    }

    /** Applies the panel's pending fades or environment to the selected asset or to all. */
    public void applyChanges() {
        for (HAEAudioAsset asset : targetAssets()) {
            // Fades are written only when staged and when either value differs from the asset's
            // current one.
            if (fadeInTime != -1 && (fadeInTime != asset.getFadeInTime() || fadeOutTime != asset.getFadeOutTime())) {
                asset.setFadeInTimeAndOutTime(fadeInTime, fadeOutTime);
            }
            // Comparing through Integer.equals also covers an asset with no environment effect
            // yet.
            if (environment != -1 && !Integer.valueOf(environment).equals(asset.getEffect(EFFECT_ENVIRONMENT))) {
                asset.setEffect(EFFECT_ENVIRONMENT, environment);
            }
        }
        // Staged values are cleared even when there were no targets, so a second call writes
        // nothing.
        fadeInTime = fadeOutTime = environment = -1;
        refreshAssets();
    }

    public OrientationPoint getOrientationPoint() {
        HAEAudioAsset selected = getSelectedAsset();
        // Null with no selection or no orientation set; the effect is cast to OrientationPoint.
        return selected == null ? null : (OrientationPoint) selected.getEffect(EFFECT_ORIENTATION);
    }

    public boolean setOrientation(OrientationPoint point) {
        List<HAEAudioAsset> assets = targetAssets();
        for (HAEAudioAsset asset : assets) {
            asset.setEffect(EFFECT_ORIENTATION, point);
        }
        // False only when there was no asset to change; streams are not refreshed here.
        return !assets.isEmpty();
    }

    // Play state and time.

    public MutableLiveData<Boolean> getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        // Reads the last delivered value, so a play change just posted may not show yet.
        return Boolean.TRUE.equals(playState.getValue());
    }

    /** From the engine's callbacks, which may come on another thread. */
    public void setPlaying(boolean playing) {
        // postValue lets engine threads call this; the fragment, though, is told at once on the
        // calling thread.
        playState.postValue(playing);
        if (editPreviewFragment != null) {
            editPreviewFragment.setTimeLinePaused(playing);
        }
    }

    /** A panel's preview (source 0) or its leaving (source 1) starting or stopping the timeline. */
    public void updatePlayState(int source, boolean playing) {
        // Only a stop reaches the engine, by pausing the timeline; a start only publishes the
        // state.
        if (!playing) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
        }
        setPlaying(playing);
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    public MutableLiveData<Long> getCurrentTime() {
        return currentTime;
    }

    public void updateCurrentTime(long time) {
        // A main-thread write that is visible at once; setCurrentTime below posts instead, for
        // other threads.
        currentTime.setValue(time);
    }

    public void setCurrentTime(Long time) {
        currentTime.postValue(time);
    }

    public MutableLiveData<Long> getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long time) {
        totalTime.setValue(time);
    }

    public void setSeeking(Boolean seeking) {
        this.seeking.setValue(seeking);
    }

    public boolean isSkipTimeUpdate() {
        return skipTimeUpdate;
    }

    public void setSkipTimeUpdate(boolean skipTimeUpdate) {
        this.skipTimeUpdate = skipTimeUpdate;
    }

    public MutableLiveData<Long> getStartTime() {
        return startTime;
    }

    public MutableLiveData<Boolean> getShowLoading() {
        return showLoading;
    }

    public MutableLiveData<Integer> getLoadState() {
        return loadState;
    }

    // The preview fragment's streams.

    public void setEditPreviewFragment(EditPreviewFragment editPreviewFragment) {
        this.editPreviewFragment = editPreviewFragment;
    }

    public void setSoundItemHolder(SoundItemHolder soundItemHolder) {
        this.soundItemHolder = soundItemHolder;
        // Refreshing at once feeds the new holder the current timeline.
        refreshAssets();
    }

    /** The preview has shown the assets: the play time stays inside the shorter timeline. */
    public void onAudioAssetsUpdated() {
        Long now = currentTime.getValue();
        // Example: a play time of 9000 ms on a timeline now ending at 7000 ms moves to 7000.
        if (now != null && now > getTimeLine().getEndTime()) {
            updateCurrentTime(getTimeLine().getEndTime());
        }
    }

    public MutableLiveData<List<HAEAudioAsset>> getAssetsData() {
        return assetsData;
    }

    public MutableLiveData<Boolean> getRefreshData() {
        return refreshData;
    }

    public MutableLiveData<Double> getScaleData() {
        return scaleData;
    }

    public MutableLiveData<Integer> getZoomLevel() {
        return zoomLevel;
    }

    public MutableLiveData<String> getAlphaData() {
        return alphaData;
    }

    public MutableLiveData<Long> getSeekData() {
        return seekData;
    }

    public MutableLiveData<String> getInvalidateData() {
        return invalidateData;
    }

    public MutableLiveData<SoundItemHolder> getTimelineStateData() {
        return timelineStateData;
    }

    public MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onCleared() {
        // Drops the fragment reference so the cleared view model no longer refers to it.
        editPreviewFragment = null;
    }
}
