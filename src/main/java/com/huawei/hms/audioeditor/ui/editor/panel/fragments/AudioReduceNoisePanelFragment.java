/*
 * Lets the user switch noise reduction on or off for the selected track or for every track. The
 * noise view model is scoped to this fragment, and the audio edit view model is shared through the
 * activity. The loaded noise state and the user's taps on the list both set the enabled flag and
 * the adapter highlight. The sure button sends that flag to the view model, plays the selection,
 * clears the selected asset, refreshes assets and pops the back stack.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.NoiseReduceBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.ReduceNoiseAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.NoiseReduceViewModel;

import java.util.List;

/**
 * Panel that turns noise reduction on or off for the selected track or for all tracks.
 */
public class AudioReduceNoisePanelFragment extends BaseFragment implements ItemClickListener<NoiseReduceBean> {
    private ReduceNoiseAdapter noiseAdapter;

    private NoiseReduceViewModel noiseReduceViewModel;

    private RecyclerView styleRecycler;

    private RadioButton allTrackRadio;

    private RadioButton singleTrackRadio;

    private AudioEditViewModel audioEditViewModel;

    /**
     * Follows the loaded state until an item is picked, so sure without a pick keeps that state.
     */
    private boolean enabled = false;

    private ImageView sureButton;
    private ImageView cancelButton;
    private TextView navTitle;

    @Override
    public int getLayoutId() {
        // It reuses the music style panel's layout, so the view ids looked up in initView are the
        // same as in that panel.
        return R.layout.fragment_audio_music_style_panel;
    }

    @Override
    public void initListeners() {
        navTitle.setText(R.string.reduce_noise);
        noiseReduceViewModel.noiseList.observe(getViewLifecycleOwner(), this::setNoiseList);
        noiseReduceViewModel.noiseState.observe(getViewLifecycleOwner(), this::onTrackModeChanged);

        // Both loads are requested after the observers are registered, so the list and the state
        // flow into setNoiseList and onTrackModeChanged.
        noiseReduceViewModel.loadNoiseList();
        noiseReduceViewModel.loadNoiseState();
    }

    @Override
    public void initObservers() {
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        registerBackCallback();
    }

    @Override
    public void initViewData() {

        // Unlike the audio edit model, this view model is tied to the fragment, so the noise list
        // and state last only as long as this fragment instance.
        noiseReduceViewModel = new ViewModelProvider(this, viewModelFactory).get(NoiseReduceViewModel.class);
        audioEditViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        noiseReduceViewModel.setAudioEditViewModel(audioEditViewModel);
        noiseAdapter = new ReduceNoiseAdapter(getContext(), noiseReduceViewModel.noiseList.getValue()
                , this );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setAdapter(noiseAdapter);
        // Without a selected asset only the all-tracks mode is offered
        if(audioEditViewModel.getSelectedAssetId().getValue() == null || "".equals(audioEditViewModel.getSelectedAssetId().getValue())){
            singleTrackRadio.setVisibility(View.GONE);
            singleTrackRadio.setChecked(false);
            allTrackRadio.setChecked(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onSureClick(View v){
        // Any state other than all-tracks being checked sends the flag to the selected track only.
        if(!allTrackRadio.isChecked()){
            noiseReduceViewModel.applyToSelectedTrack(enabled);
        }else{
            noiseReduceViewModel.applyToAllTracks(enabled);
        }
        playSelection(audioEditViewModel);
        if(audioEditViewModel.hasSelectedAsset()){
            audioEditViewModel.setSelectedAssetId("");
        }
        audioEditViewModel.refreshAssets();
        // The panel closes by popping the back stack instead of navigating to the edit menu.
        navController.popBackStack();
    }

    @Override
    public void initView(View rootView) {
        sureButton = rootView.findViewById(R.id.iv_panel_sure);
        navTitle = rootView.findViewById(R.id.tv_panel_nav_title);
        singleTrackRadio = rootView.findViewById(R.id.rbt_single_track);
        allTrackRadio = rootView.findViewById(R.id.rbt_all_track);
        styleRecycler = rootView.findViewById(R.id.rv_music_style);
        cancelButton = rootView.findViewById(R.id.iv_panel_cancel);
    }

    private void setNoiseList(List<NoiseReduceBean> noiseList){
        noiseAdapter.setItems(noiseList);
        noiseAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter highlight and enabled follow the loaded state. Only the
     * values 0 and 1 have an effect.
     */
    private void onTrackModeChanged(Integer mode){
            // For example, a loaded state of 1 highlights the on item and makes a sure click
            // without a tap apply true.
            if(mode == 0){
                noiseAdapter.toggleSelection(false);
                enabled = false;
            }
            if(mode == 1){
                noiseAdapter.toggleSelection(true);
                enabled = true;
            }
    }

    private void onCancelClick(View v){
        navController.popBackStack();
    }

    @Override
    public void onItemSelected(int position, NoiseReduceBean item) {
        // Position 0 turns it off and position 1 turns it on. Any other position leaves the
        // highlight as it is but still sets enabled to false.
        boolean selected = false;
        if(position == 0){
            noiseAdapter.toggleSelection(false);
        }
        if(position == 1){
            noiseAdapter.toggleSelection(true);
            selected = true;
        }
        this.enabled = selected;
    }
}
