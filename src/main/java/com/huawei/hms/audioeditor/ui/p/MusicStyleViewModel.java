/*
 * Builds the style list from a string array with each index as its id, reads the selected asset's
 * style id back into that list, and writes a style id to one asset or to all of them.
 * setAudioEditViewModel must be called first, and loadStyleList before loadSelectedStyle.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MusicStyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The music style panel's list, the style the selected asset has (id -1 for none), and applying a style to the
 * assets, which the engine records.
 */
public class MusicStyleViewModel extends AndroidViewModel {
    public static final String EFFECT_MUSIC_STYLE = "musicStyle";

    /**
     * Starts as an empty list, so looking up a stored id before loadStyleList fails.
     */
    public final MutableLiveData<List<MusicStyleBean>> styleList = new MutableLiveData<>(new ArrayList<>());

    public final MutableLiveData<MusicStyleBean> selectedStyle = new MutableLiveData<>();

    public final MutableLiveData<Integer> selectedStyleId = new MutableLiveData<>();

    private AudioEditViewModel audioEditViewModel;

    public MusicStyleViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAudioEditViewModel(AudioEditViewModel audioEditViewModel) {
        this.audioEditViewModel = audioEditViewModel;
    }

    public void loadStyleList() {
        String[] names = getApplication().getResources().getStringArray(R.array.audio_music_styles);
        List<MusicStyleBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new MusicStyleBean(i, names[i], R.drawable.ic_audio));
        }
        styleList.setValue(list);
    }

    public void loadSelectedStyle() {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        Integer id = asset == null ? null : (Integer) asset.getEffect(EFFECT_MUSIC_STYLE);
        // The stored id indexes the list; no selection or no style gives null and id -1.
        selectedStyle.setValue(id == null ? null : styleList.getValue().get(id));
        selectedStyleId.setValue(id == null ? -1 : id);
    }

    public void applyToSelectedTrack(int id) {
        HAEAudioAsset asset = audioEditViewModel.getSelectedAsset();
        // Without a selection nothing is written.
        if (asset != null) {
            asset.setEffect(EFFECT_MUSIC_STYLE, id);
        }
    }

    public void applyToAllTracks(int id) {
        // Every asset on the timeline, whatever the selection.
        for (HAEAudioAsset asset : audioEditViewModel.getAudioAssets()) {
            asset.setEffect(EFFECT_MUSIC_STYLE, id);
        }
    }
}
