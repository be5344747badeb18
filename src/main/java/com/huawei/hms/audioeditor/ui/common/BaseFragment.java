/*
 * Base fragment for the audio clip screens. onCreate shares one AudioClipsViewModel through the
 * host activity's view-model store and observes its editor and start time, which
 * FragmentEditorObserver and StartTimeObserver copy into huaweiAudioEditor and startTime.
 * onCreateView inflates getLayoutId and calls the subclass hooks in a fixed order, onViewCreated
 * looks up navController, and onDetach drops the activity and context. playSelection uses the
 * shared editor and startTime to play either the selected clip or the rest of the timeline.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsViewModel;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * BaseFragment
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * context
     */
    public Context context;

    /**
     * activity
     */
    public FragmentActivity activity;

    /**
     * HuaweiAudioEditor
     */
    public HuaweiAudioEditor huaweiAudioEditor;

    public AudioClipsViewModel editorViewModel;

    /**
     * Play position fed by StartTimeObserver, where -1 maps to 0, and playSelection may move it
     * into the selected clip.
     */
    public long startTime;

    /**
     * Subclasses set this to false before onViewCreated to skip the navigation lookup.
     */
    public boolean shouldFindNavController = true;

    public NavController navController;

    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        // Both stay set until onDetach nulls them, and onCreate and onCreateView depend on them.
        this.context = getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.AndroidViewModelFactory factory =
            new ViewModelProvider.AndroidViewModelFactory(this.activity.getApplication());
        viewModelFactory = factory;
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        String canonicalName = AudioClipsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Using the default provider key lets fragments and providers on the same activity share
        // one AudioClipsViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = viewModelStore.get(key);
        if (AudioClipsViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            model = factory.create(AudioClipsViewModel.class);
            viewModelStore.put(key, model);
        }
        editorViewModel = (AudioClipsViewModel) model;
        // LiveData delivers values only while this fragment is at least started, so
        // huaweiAudioEditor and startTime may still be unset when onViewModelReady runs below.
        editorViewModel.getEditor().observe(this, new FragmentEditorObserver(this));
        editorViewModel.getStartTime().observe(this, new StartTimeObserver(this));
        onViewModelReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取布局文件
        View root = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        // 初始化View
        initView(root);
        // The subclass hooks run in this order on the inflated root: views first, then their data,
        // then listeners, then observers.
        initViewData();
        initListeners();
        initObservers();
        return root;
    }

    public void onViewModelReady() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so reading them after this point gives null.
        this.activity = null;
        this.context = null;
    }

    /**
     * 播放片段
     *
     * @param audioEditViewModel 音频片段数据
     */
    public void playSelection(AudioEditViewModel audioEditViewModel) {
        // Stays 0 unless a clip whose uuid matches the selection is found, and that match is what
        // picks the clip branch below.
        long endTime = 0;
        for (int i = 0; i < audioEditViewModel.getAudioAssets().size(); i++) {
            // 找到所选片段的时间更新播放时间范围
            if (((HAEAudioAsset) audioEditViewModel.getAudioAssets().get(i)).getUuid()
                .equals(audioEditViewModel.getSelectedUuid().getValue())) {
                endTime = ((HAEAudioAsset) audioEditViewModel.getAudioAssets().get(i)).getEndTime();
                // Clamps startTime into the selected clip: for a clip spanning 1000 to 5000, a
                // startTime of 500 becomes 1000, and a startTime of 6000 also falls back to 1000.
                if (this.startTime < ((HAEAudioAsset) audioEditViewModel.getAudioAssets().get(i)).getStartTime()) {
                    this.startTime = ((HAEAudioAsset) audioEditViewModel.getAudioAssets().get(i)).getStartTime();
                }
                if (this.startTime > endTime) {
                    this.startTime = ((HAEAudioAsset) audioEditViewModel.getAudioAssets().get(i)).getStartTime();
                }
                break;
            }
        }

        // With no matching clip, or a clip ending at 0, playback runs from startTime to the end of
        // the timeline.
        if (endTime == 0) {
            // huaweiAudioEditor must already have been delivered by the editor observer before
            // this method is called.
            HAETimeLine timeLine = huaweiAudioEditor.getTimeLine();
            // 剩余时长小于 120 时重置起始时间
            if (timeLine.getEndTime() - startTime < 120) {
                initStartTime(audioEditViewModel);
            }
            huaweiAudioEditor.playTimeLine(startTime, timeLine.getEndTime());
        } else {
            // 剩余时长小于 120 时重置起始时间
            if (endTime - startTime < 120) {
                // For a clip from 1000 to 5000 with startTime at 4950, only 50 remains, so
                // playback restarts at the clip's start of 1000.
                initStartTime(audioEditViewModel);
            }
            huaweiAudioEditor.playTimeLine(startTime, endTime);
        }
        // The shared model is marked as playing only after the play call has been issued.
        editorViewModel.setPlaying(Boolean.TRUE);
    }

    private void initStartTime(AudioEditViewModel audioEditViewModel) {
        // Both branches leave startTime at 0 unless the selected uuid names an existing asset, in
        // which case startTime takes that asset's start time.
        if (FileUtils2.isEmpty((String) audioEditViewModel.getSelectedUuid().getValue())) {
            startTime = 0;
        } else {
            startTime = 0;
            HAEAudioAsset audioAsset =
                audioEditViewModel.getAudioAsset((String) audioEditViewModel.getSelectedUuid().getValue());
            if (audioAsset != null) {
                startTime = audioEditViewModel.getAudioAsset((String) audioEditViewModel.getSelectedUuid().getValue())
                    .getStartTime();
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void initViewData();

    public abstract void initListeners();

    public abstract void initObservers();

    public void registerBackCallback() {
        // 注册返回监听
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Created disabled, so back presses pass through until a subclass enables it, after which
        // it pops navController's back stack.
        OnBackPressedCallback callback = new FragmentBackCallback(this, false);
        // Tied to the view's lifecycle, so it is removed when the view is destroyed.
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldFindNavController) {
            try {
                // If the lookup fails, the error is logged and navController keeps its previous
                // value, which is null on first creation.
                navController = Navigation.findNavController(requireView());
            } catch (Exception e) {
                SmartLog.e("BaseFragment" , "onViewCreated error ");
            }
        }
    }
}
