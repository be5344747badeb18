/*
 * Shows a horizontal list of audio environments and lets the user choose one, then writes that
 * choice into the editing state when the panel is confirmed. Both view models come from the
 * activity scope, and the environment view model is linked to the edit view model. Selection
 * reaches selectedButton by two paths: a row click through onItemClick, and the view model's
 * selectedEnvironmentData through updateSelection. initView and initViewData must have run before
 * initListeners, because it uses the bound views and the view models. handleSure compares
 * selectedButton with the current state before applying it, then plays and navigates back.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.AudioEnvironmentInfo;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EnvironmentTypeAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.AudioEnvironmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioEnvironmentPanelFragment extends BaseFragment implements ItemClickListener<AudioEnvironmentInfo> {
    private EnvironmentTypeAdapter environmentTypeAdapter;

    private RecyclerView voiceTypeList;

    private AudioEnvironmentViewModel audioEnvironmentViewModel;

    /**
     * Holds the chosen environment's own index as returned by getIndex(), not its list position;
     * -1 means nothing is selected.
     */
    private int selectedButton = -1;

    private AudioEditViewModel audioEditViewModel;

    /**
     * Starts empty and is handed to the adapter at construction; later lists arrive through
     * updateEnvironmentList.
     */
    private List<AudioEnvironmentInfo> audioEnvironmentList;

    private TextView titleView;

    private ImageView cancelButton;

    private ImageView sureButton;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_voice_change;
    }

    @Override
    public void initListeners() {
        titleView.setText(getString(R.string.menu_environment));

        // Runs again on every show through onHiddenChanged, so earlier observers are removed before
        // registering again and loading repeats each time the panel is shown.
        audioEnvironmentViewModel.environmentListData.removeObservers(getViewLifecycleOwner());
        audioEnvironmentViewModel.environmentListData.observe(getViewLifecycleOwner(),this::updateEnvironmentList);
        audioEnvironmentViewModel.loadEnvironments();


        audioEnvironmentViewModel.selectedEnvironmentData.removeObservers(getViewLifecycleOwner());
        audioEnvironmentViewModel.selectedEnvironmentData.observe(getViewLifecycleOwner(),this::updateSelection);
    }

    @Override
    public void initObservers() {
        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
        // The callback is created with enabled set to false, so it only handles back presses while
        // something enables it.
        OnBackPressedCallback callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                navController.navigate(R.id.audioEditMenuFragment);
            }
        };
        // Registering with the view lifecycle owner makes the dispatcher drop this callback when
        // the view is destroyed.
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);

        sureButton.setOnClickListener(this::handleSure);
        cancelButton.setOnClickListener(this::handleCancel);
    }

    private void updateEnvironmentList(List<AudioEnvironmentInfo> environments) {
        environmentTypeAdapter.setData(environments);
        // setData replaces the rows, so a full redraw is requested rather than item-level change
        // events.
        environmentTypeAdapter.notifyDataSetChanged();
    }

    private void updateSelection(AudioEnvironmentInfo env) {
        if (env != null){
            selectedButton = env.getIndex();
            environmentTypeAdapter.setSelectedPosition(selectedButton);
        }else {
            selectedButton = -1;
            environmentTypeAdapter.setSelectedValue(0f);
        }

    }

    @Override
    public void initViewData() {
        // Activity-scoped instances are shared with other fragments of the same activity, so state
        // outlives this panel's navigation.
        audioEnvironmentViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEnvironmentViewModel.class);
        audioEditViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        audioEnvironmentViewModel.setEditViewModel(audioEditViewModel);

        audioEnvironmentList = new ArrayList<>();
        // Passing this fragment as the click listener routes row taps to onItemClick; the adapter
        // also gets the starting index, which is -1.
        environmentTypeAdapter = new EnvironmentTypeAdapter(getContext(), selectedButton, audioEnvironmentList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        voiceTypeList.setLayoutManager(linearLayoutManager);
        voiceTypeList.setAdapter(environmentTypeAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-running initListeners on every show reloads the environment list and refreshes the
        // selection from the view model.
        if (!hidden) {
            initListeners();
        }
    }

    private void handleSure(View view) {
        // Apply runs only when isEnvironmentChanged reports a difference, and a stored environment
        // name is cleared first; playback and navigation happen either way.
        if (audioEditViewModel.isEnvironmentChanged(selectedButton)) {
            if (audioEditViewModel.isEnvironmentNamed()) audioEditViewModel.setEnvironmentName("");
            audioEditViewModel.applyChanges();
        }
        super.playSelection(audioEditViewModel);
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void handleCancel(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    @Override
    public void initView(View rootView) {
        sureButton = rootView.findViewById(R.id.iv_panel_sure);
        titleView = rootView.findViewById(R.id.tv_panel_nav_title);
        voiceTypeList = rootView.findViewById(R.id.rv_voice_type);
        cancelButton = rootView.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void onItemClick(int position, AudioEnvironmentInfo env) {
        // Uses env.getIndex() rather than the position argument, so this path stores the same kind
        // of value as updateSelection.
        selectedButton = env.getIndex();
        environmentTypeAdapter.setSelectedPosition(env.getIndex());
    }
}
