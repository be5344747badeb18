/*
 * Builds the environment list from a string array, one entry per name with its index as id. It
 * then looks up the selected asset's environment effect as an index into that list.
 * setEditViewModel must come first.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AudioEnvironmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The environment panel's list, and the environment the selected asset has (null for none).
 */
public class AudioEnvironmentViewModel extends AndroidViewModel {
    public final MutableLiveData<List<AudioEnvironmentInfo>> environmentListData = new MutableLiveData<>();

    public final MutableLiveData<AudioEnvironmentInfo> selectedEnvironmentData = new MutableLiveData<>();

    private AudioEditViewModel editViewModel;

    public AudioEnvironmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditViewModel(AudioEditViewModel editViewModel) {
        this.editViewModel = editViewModel;
    }

    public void loadEnvironments() {
        // The array's order fixes the ids that assets store.
        String[] names = getApplication().getResources().getStringArray(R.array.audio_environments);
        List<AudioEnvironmentInfo> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new AudioEnvironmentInfo(i, names[i]));
        }
        environmentListData.setValue(list);
        HAEAudioAsset asset = editViewModel.getSelectedAsset();
        // No selection, or no effect, publishes null.
        Object current = asset == null ? null : asset.getEffect(AudioEditViewModel.EFFECT_ENVIRONMENT);
        // The stored value is used as a list index, so it must lie within the array; the list is
        // rebuilt on every call.
        selectedEnvironmentData.setValue(current == null ? null : list.get((Integer) current));
    }
}
