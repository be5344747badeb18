/*
 * Lets the user pick a music style and apply it to the selected track or to every track.
 * initViewData gets the view models shared through the activity, builds a horizontal list adapter
 * and sets the track mode from whether an asset id is selected. initListeners then observes the
 * style list, the selected style and the selected style id, and asks the view model to load them.
 * A tap only records and highlights a style; the sure button applies it, plays the selection,
 * clears the selected asset, refreshes assets and returns to the edit menu. Views must be bound in
 * initView before initViewData runs, and initViewData must run before initListeners, because that
 * is where the view model and adapter are assigned.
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
import com.huawei.hms.audioeditor.ui.bean.MusicStyleBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MusicStyleAdapter;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.MusicStyleViewModel;

import java.util.List;

/**
 * Panel that applies a music style to the selected track or to all tracks.
 */
public class AudioMusicStylePanelFragment extends BaseFragment implements ItemClickListener<MusicStyleBean> {
    /**
     * Recreated on every initViewData call; the observers added in initListeners write items and
     * highlights into it, so it must exist before they fire.
     */
    private MusicStyleAdapter styleAdapter;

    private MusicStyleViewModel musicStyleViewModel;

    private RecyclerView styleRecycler;

    private RadioButton allTrackRadio;

    private RadioButton singleTrackRadio;

    private AudioEditViewModel audioEditViewModel;

    /**
     * The style last tapped by the user; it stays null until a tap, and its name seeds the
     * highlight when the adapter is rebuilt.
     */
    private MusicStyleBean selectedBean;

    private ImageView sureButton;

    private ImageView cancelButton;

    private TextView navTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_music_style_panel;
    }

    @Override
    public void initListeners() {
        navTitle.setText(R.string._style);

        // Runs again on every show through onHiddenChanged, so earlier observers are removed first.
        musicStyleViewModel.styleList.removeObservers(getViewLifecycleOwner());
        musicStyleViewModel.selectedStyle.removeObservers(getViewLifecycleOwner());
        musicStyleViewModel.selectedStyleId.removeObservers(getViewLifecycleOwner());
        // A LiveData that already holds a value delivers it to a new active observer, so reshowing
        // the panel refills the adapter at once.
        musicStyleViewModel.styleList.observe(getViewLifecycleOwner(), this::setStyleList);
        musicStyleViewModel.selectedStyle.observe(getViewLifecycleOwner(), AudioMusicStylePanelFragment::applyStyle);

        cancelButton.setOnClickListener(this::onCancelClick);
        musicStyleViewModel.selectedStyleId.observe(getViewLifecycleOwner(), this::onTrackModeChanged);
        // Both loads are requested only after the observers are in place, so their results reach
        // setStyleList and onTrackModeChanged.
        musicStyleViewModel.loadStyleList();
        musicStyleViewModel.loadSelectedStyle();
    }

    @Override
    public void initObservers() {
        registerBackCallback();
        sureButton.setOnClickListener(this::onSureClick);
    }

    @Override
    public void initViewData() {
        // Activity scope keeps the same view model across reopenings of this panel and the other
        // fragments of the activity.
        musicStyleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MusicStyleViewModel.class);
        audioEditViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioEditViewModel.class);
        musicStyleViewModel.setAudioEditViewModel(audioEditViewModel);
        // The starting items are whatever list the view model already holds, possibly null before
        // the first load; setStyleList replaces them later.
        styleAdapter = new MusicStyleAdapter(getContext(), selectedBean == null ? null : selectedBean.getName(),
                musicStyleViewModel.styleList.getValue(), this );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setAdapter(styleAdapter);
        // A selected asset allows applying to that track only; otherwise the style goes to all tracks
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // initViewData comes first because it assigns the view models and builds the adapter
            // that the observers in initListeners feed.
            initViewData();
            initListeners();
        }
    }

    private static void applyStyle(MusicStyleBean style){

    }
    private void onCancelClick(View v){
        navController.navigate(R.id.audioEditMenuFragment, null,null,null);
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

    private void setStyleList(List<MusicStyleBean> styleList){
        styleAdapter.setItems(styleList);
        styleAdapter.notifyDataSetChanged();
    }

    /**
     * The value comes from selectedStyleId, so it is the id of the style to highlight, not a track
     * mode.
     */
    private void onTrackModeChanged(Integer mode){
        styleAdapter.selectById(mode);
    }
    @Override
    public void onItemSelected(int position, MusicStyleBean item) {
        // Nothing is applied yet; the choice takes effect only when sure is clicked.
        selectedBean = item;
        styleAdapter.selectById(item.getId());
    }

    private void onSureClick(View v){
        // With no style picked nothing is applied, but playback, asset refresh and navigation
        // below still run.
        if(selectedBean != null){
            if(allTrackRadio.isChecked()){
                musicStyleViewModel.applyToAllTracks(selectedBean.getId());
            }else{
                musicStyleViewModel.applyToSelectedTrack(selectedBean.getId());
            }
        }
        playSelection(audioEditViewModel);
        if(audioEditViewModel.hasSelectedAsset()){
            // Clearing the asset id makes the next panel opened start without a single-track
            // selection.
            audioEditViewModel.setSelectedAssetId("");
        }
        audioEditViewModel.refreshAssets();
        navController.navigate( R.id.audioEditMenuFragment, null,null,null);
    }
}
