/*
 * Offers two fixed choices, off at index 0 and on at index 1. It reports the selected asset's
 * state as that index and writes the flag to one asset or to every asset. setAudioEditViewModel
 * must come first.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.NoiseReduceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The noise-reduction panel's choices (off, on) and their state on the assets, which the engine keeps.
 */
public class NoiseReduceViewModel extends AndroidViewModel {
    public static final String EFFECT_NOISE_REDUCTION = "noiseReduction";

    public final MutableLiveData<List<NoiseReduceBean>> noiseList = new MutableLiveData<>(new ArrayList<>());

    public final MutableLiveData<Integer> noiseState = new MutableLiveData<>();

    private AudioEditViewModel audioEditViewModel;

    public NoiseReduceViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAudioEditViewModel(AudioEditViewModel audioEditViewModel) {
        this.audioEditViewModel = audioEditViewModel;
    }

    public void loadNoiseList() {
        List<NoiseReduceBean> list = new ArrayList<>();
        // The order matters: noiseState's 0 and 1 are positions in this list.
        list.add(new NoiseReduceBean(getApplication().getString(R.string.reduce_noise_off), R.drawable.ic_close));
        list.add(new NoiseReduceBean(getApplication().getString(R.string.reduce_noise_on), R.drawable.ic_home_denoise));
        noiseList.setValue(list);
    }

    public void loadNoiseState() {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        // Only a stored Boolean.TRUE counts as on; no selection, no effect or any other value
        // gives 0.
        noiseState.setValue(asset != null && Boolean.TRUE.equals(asset.getEffect(EFFECT_NOISE_REDUCTION)) ? 1 : 0);
    }

    public void applyToSelectedTrack(boolean enabled) {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        if (asset != null) {
            // Without a selection nothing is written; the panel's streams are not reloaded.
            asset.setEffect(EFFECT_NOISE_REDUCTION, enabled);
        }
    }

    public void applyToAllTracks(boolean enabled) {
        // Writes every asset regardless of the selection; an empty timeline writes nothing.
        for (HAEAudioAsset asset : audioEditViewModel.getAudioAssets()) {
            asset.setEffect(EFFECT_NOISE_REDUCTION, enabled);
        }
    }
}
