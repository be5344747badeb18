/*
 * Holds a material panel's state as LiveData for screens to observe, fills the category list from
 * one cloud column request, and records the material the user picks. init must run before a
 * request can fail, because the error path builds its message from the stored context.
 * LiveData.setValue may only be called on the main thread, and every write in this class goes
 * through it. Panel visibility and editing state are only handed out through their getters;
 * nothing in this class sets them.
 */
package com.huawei.hms.audioeditor.ui.p;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;

import java.util.List;

/**
 * A material panel's state: the categories of its catalogue column (or the message why they
 * could not be had), whether the panel is shown, and the material picked to be added.
 */
public class SoundEffectViewModel extends ViewModel {
    /**
     * Replaced whole on every result, so observers always see the latest list and never a merge of
     * results.
     */
    private final MutableLiveData<List<MaterialsCutContent>> materials = new MutableLiveData<>();

    /**
     * Set only when the request fails; a failure leaves materials at whatever list it last held.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final MutableLiveData<MaterialsCutContent> selectedMaterial = new MutableLiveData<>();

    /**
     * Holds no value, so getValue returns null, until something writes it through the getter.
     */
    private final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>();

    private final MutableLiveData<Boolean> editingState = new MutableLiveData<>();

    /**
     * Null until init runs; onError dereferences it.
     */
    private Context context;

    public void init(Activity activity) {
        // The application context is kept rather than the activity, so this view model, which can
        // outlive the activity, does not hold on to it.
        context = activity.getApplicationContext();
    }

    /** Loads the categories of the column (e.g. "sound_effect"). */
    public void loadMaterials(String columnId) {
        // onFinish and onUpdate both overwrite the list, so whichever result arrives last is what
        // observers see.
        MaterialsCloudDataManager.getMaterialsColumn(columnId, new CloudCallBackListener<List<MaterialsCutContent>>() {
            @Override
            public void onFinish(List<MaterialsCutContent> result) {
                materials.setValue(result);
            }

            @Override
            public void onUpdate(List<MaterialsCutContent> result) {
                materials.setValue(result);
            }

            @Override
            public void onError(Exception e) {
                errorMessage.setValue(context.getString(R.string.result_load_fail));
            }
        });
    }

    public void useMaterial(MaterialsCutContent content) {
        // setValue notifies observers even when the same content is picked twice.
        selectedMaterial.setValue(content);
    }

    /**
     * Returns the mutable holder, so callers can write it as well as observe it.
     */
    public MutableLiveData<List<MaterialsCutContent>> getMaterials() {
        return materials;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<MaterialsCutContent> getSelectedMaterial() {
        return selectedMaterial;
    }

    public MutableLiveData<Boolean> getPanelVisible() {
        return panelVisible;
    }

    public MutableLiveData<Boolean> getEditingState() {
        return editingState;
    }
}
