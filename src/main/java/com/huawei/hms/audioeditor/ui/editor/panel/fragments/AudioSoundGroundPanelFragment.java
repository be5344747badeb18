/*
 * Lets the user pick a sound field and apply it to the selected track or to every track. Both view
 * models come from the activity scope. initViewData creates a fresh list and an adapter that wraps
 * it, and sets the track mode from the selected asset id. initListeners observes the field list,
 * which is copied into that list, and the selected field, which is highlighted, and requests both
 * loads. Hiding or destroying the panel clears the selection, the list, the adapter and these
 * observers, so showing it again must rebuild them through initViewData and then initListeners.
 * The sure button sends the chosen field's type, or -1 when none is chosen.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.SoundFieldCommonStyleAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.SoundFieldViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel that applies a sound field to the selected track or to all tracks.
 */
public class AudioSoundGroundPanelFragment extends BaseFragment implements ItemClickListener<SoundFieldBean> {
    private SoundFieldCommonStyleAdapter soundFieldAdapter;

    private SoundFieldViewModel soundFieldViewModel;

    private RecyclerView styleRecycler;

    private RadioButton allTrackRadio;

    private RadioButton singleTrackRadio;

    private AudioEditViewModel audioEditViewModel;

    /**
     * The adapter is built around this exact list instance, so addStyles edits it in place;
     * clearState sets it to null and initViewData makes a new one.
     */
    private List<SoundFieldBean> styleList;

    /**
     * When this is null, onSureClick passes type -1 to the view model.
     */
    private SoundFieldBean selectedBean;

    private TextView navTitle;

    private ImageView cancelButton;

    private ImageView sureButton;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_sound_filed_panel;
    }

    @Override
    public void initListeners() {
        navTitle.setText(R.string.sound_field);
        // Each load is requested right after the observer that receives its result is registered.
        soundFieldViewModel.soundFieldList.observe(getViewLifecycleOwner(), this::addStyles);

        soundFieldViewModel.loadSoundFieldList();
        soundFieldViewModel.selectedSoundField.observe(getViewLifecycleOwner(), this::selectBean);

        soundFieldViewModel.loadSelectedSoundField();
    }

    @Override
    public void initObservers() {
        registerBackCallback();
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViewData() {
        // A new list is needed because clearState leaves the field null whenever the panel is
        // hidden.
        styleList = new ArrayList<>();

        soundFieldViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundFieldViewModel.class);
        audioEditViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        soundFieldViewModel.setAudioEditViewModel(audioEditViewModel);
        // After a hide the selection was cleared, so the adapter starts with no highlighted name
        // until selectedSoundField delivers one.
        soundFieldAdapter = new SoundFieldCommonStyleAdapter(getContext(), selectedBean == null ? null : selectedBean.getName(),
                styleList, this );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setAdapter(soundFieldAdapter);
        // A selected asset allows applying to that track only; otherwise the sound field goes to all tracks
        if(audioEditViewModel.getSelectedAssetId().getValue() != null && !"".equals(audioEditViewModel.getSelectedAssetId().getValue())){
            singleTrackRadio.setVisibility(View.VISIBLE);
            allTrackRadio.setVisibility(View.GONE);
            singleTrackRadio.setChecked(true);
            allTrackRadio.setChecked(false);
        }else{
            singleTrackRadio.setVisibility(View.GONE);
            allTrackRadio.setVisibility(View.VISIBLE);
            singleTrackRadio.setChecked(false);
            allTrackRadio.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The state is cleared after the base teardown; the view check inside clearState skips
        // observer removal when no view exists.
        clearState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            initViewData();
            initListeners();
            // Return here so that showing the panel never reaches the clearState call below.
            return;
        }
        // On hide, the selection, list, adapter and observers are dropped, so a stale field cannot
        // carry into the next showing.
        clearState();
    }

    private static void applyBean(SoundFieldBean bean){

    }

    private void clearState(){
        selectedBean = null;
        if(styleList != null){
            styleList.clear();
        }
        styleList = null;
        soundFieldAdapter = null;
        // getViewLifecycleOwner throws when there is no view, so observers are removed only while
        // a view exists.
        if(getView() != null){
            soundFieldViewModel.soundFieldList.removeObservers(getViewLifecycleOwner());
            soundFieldViewModel.selectedSoundField.removeObservers(getViewLifecycleOwner());
        }
    }
    /**
     * Fed by selectedSoundField; it records the bean so that sure applies it even if the user taps
     * nothing.
     */
    private void selectBean(SoundFieldBean bean){
        selectedBean = bean;
        soundFieldAdapter.selectItem(bean);
        soundFieldAdapter.notifyDataSetChanged();
    }
    @Override
    public void initView(View rootView) {
        sureButton = rootView.findViewById(R.id.iv_panel_sure);
        navTitle = rootView.findViewById(R.id.tv_panel_nav_title);
        RadioGroup radioGroup = rootView.findViewById(R.id.rg_mode);
        singleTrackRadio = rootView.findViewById(R.id.rbt_single_track);
        allTrackRadio = rootView.findViewById(R.id.rbt_all_track);
        styleRecycler = rootView.findViewById(R.id.rv_common_style);
        cancelButton = rootView.findViewById(R.id.iv_panel_cancel);
    }

    private void onSureClick(View v){
        // For example, with no field picked the type is -1, and that value goes to the view model
        // unchanged.
        int type = selectedBean != null ? selectedBean.getType() : -1;

        if(allTrackRadio.isChecked()){
            soundFieldViewModel.applyToAllTracks(type);
        }else{
            soundFieldViewModel.applyToSelectedTrack(type);
        }
        // Here the assets are refreshed before the selection is played, which is the reverse of
        // the order used in the other two panels.
        if(audioEditViewModel.hasSelectedAsset()){
            audioEditViewModel.setSelectedAssetId("");
        }
        audioEditViewModel.refreshAssets();

        playSelection(audioEditViewModel);
        navController.navigate(R.id.audioEditMenuFragment, null,null,null);
    }
    private void addStyles(List<SoundFieldBean> list){
        // Each list delivered replaces the items already present.
        styleList.clear();
        styleList.addAll(list);
        soundFieldAdapter.notifyDataSetChanged();
    }

    private void onCancelClick(View v){
        navController.navigate(R.id.audioEditMenuFragment, null,null,null);
    }

    @Override
    public void onItemSelected(int position, SoundFieldBean item) {
        // The item may be null; a toast then reports that no field is chosen, and a later sure
        // click sends -1.
        selectedBean = item;
        soundFieldAdapter.notifyDataSetChanged();
        if(selectedBean == null){
            ToastUtils.makeText(requireContext(), requireContext().getResources().
                    getString(R.string.audio_sound_filed_type_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
