/*
 * Base fragment for editing screens hosted by AudioClipsActivity. onAttach takes the host and
 * builds a factory, and onCreate then fetches or creates the AudioEditViewModel in the host's
 * store, so every fragment of one activity shares the same model. After that, onCreate calls the
 * subclass's initData and starts copying the model's start time into startTime.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * BaseEditFragment
 *
 */
public abstract class BaseEditFragment extends Fragment {
    public AudioEditViewModel viewModel;

    public AudioClipsActivity activity;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    public long startTime;

    private void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AudioClipsActivity, or this cast throws ClassCastException, and
        // onCreate relies on activity and viewModelFactory being set here.
        this.activity = (AudioClipsActivity) getActivity();
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStoreOwner owner = activity;
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = owner.getViewModelStore();
        String canonicalName = AudioEditViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key the default ViewModelProvider.get uses, so a model created through a
        // provider on the same activity is found here, and the reverse also holds.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        // An existing model is reused, and otherwise a new one is created and stored so later
        // fragments of this activity get that same instance.
        if (AudioEditViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            model = factory.create(AudioEditViewModel.class);
            viewModelStore.put(key, model);
        }
        viewModel = (AudioEditViewModel) model;
        // initData runs before the start-time observer is added, so startTime has not yet received
        // any value from the model.
        initData();
        // Observed against the fragment's lifecycle. Each value is passed to updateStartTime
        // through DispatchObserver.
        viewModel.getStartTime().observe(this, new DispatchObserver(this));
    }

    /**
     * Static entry that DispatchObserver uses to reach the private setter.
     */
    public static void updateStartTime(BaseEditFragment baseEditFragment, Long aLong) {
        baseEditFragment.setStartTime(aLong);
    }

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
