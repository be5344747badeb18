/*
 * Builds the sound-field choices from a string-array resource, reports which choice the selected
 * asset carries, and writes a chosen type onto one asset or onto all of them under a single effect
 * key. setAudioEditViewModel must be called before the load and apply methods. loadSoundFieldList
 * must run before loadSelectedSoundField, because the latter indexes the list's current value.
 * List position and effect type always differ by exactly one.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound field panel's list (the first, none, is type -1), the sound field the selected asset has, and applying
 * a type to the assets, which the engine records.
 */
public class SoundFieldViewModel extends AndroidViewModel {
    /**
     * Used for both setEffect and getEffect, so a value that is read back matches the one written.
     */
    public static final String EFFECT_SOUND_FIELD = "soundField";

    public final MutableLiveData<List<SoundFieldBean>> soundFieldList = new MutableLiveData<>();

    public final MutableLiveData<SoundFieldBean> selectedSoundField = new MutableLiveData<>();

    private AudioEditViewModel audioEditViewModel;

    public SoundFieldViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAudioEditViewModel(AudioEditViewModel audioEditViewModel) {
        this.audioEditViewModel = audioEditViewModel;
    }

    public void loadSoundFieldList() {
        String[] names = getApplication().getResources().getStringArray(R.array.audio_sound_fields);
        List<SoundFieldBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Entry i gets type i - 1. The first name, at i = 0, maps to -1, the none entry, and
            // the third, at i = 2, maps to type 1.
            list.add(new SoundFieldBean(i, names[i], R.drawable.ic_audio, i - 1));
        }
        soundFieldList.setValue(list);
    }

    public void loadSelectedSoundField() {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        Object type = asset == null ? null : asset.getEffect(EFFECT_SOUND_FIELD);
        // Converts a type back to a list position. A stored type of 1 gives index 2, and -1 gives
        // 0. With no selected asset or no stored effect, index 0, the first entry, is chosen.
        selectedSoundField.setValue(soundFieldList.getValue().get(type == null ? 0 : (Integer) type + 1));
    }

    public void applyToSelectedTrack(int type) {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        // With no selected asset, nothing is written.
        if (asset != null) {
            asset.setEffect(EFFECT_SOUND_FIELD, type);
        }
    }

    public void applyToAllTracks(int type) {
        // Writes every asset the edit view model returns, whatever is selected.
        for (HAEAudioAsset asset : audioEditViewModel.getAudioAssets()) {
            asset.setEffect(EFFECT_SOUND_FIELD, type);
        }
    }
}
