/*
 * Drives the audio effect panel, where three tabs (style, environment, sound field) share one
 * horizontal RecyclerView and one EffectTypeAdapter. Showing a tab asks the matching view model to
 * load its items and copies them into the adapter. Tapping an item stores its value and highlights
 * matching items. Confirm passes tabIndex and selectedValue to AudioEffectViewModel.applyEffect
 * and then goes to the edit menu, while cancel goes there without applying. The three tab view
 * models are scoped to the activity and each is handed the shared AudioEffectViewModel.
 * initViewModels uses typeRecycler, so initViews must run before it.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.EffectItem;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnItemClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.AudioEffectViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EnvironmentViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.SoundFieldViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.VoiceStyleViewModel;

import java.util.ArrayList;

/**
 * the effect fragment.
 */
public class AudioEffectFragment extends BaseFragment implements OnItemClickListener<EffectItem> {

    private ImageView confirmButton;
    private TextView titleView;
    private RecyclerView typeRecycler;
    private ImageView cancelButton;
    private TabLayout tabLayout;
    private AudioEffectViewModel audioEffectViewModel;
    private VoiceStyleViewModel styleViewModel;
    private EnvironmentViewModel environmentViewModel;
    private SoundFieldViewModel soundFieldViewModel;
    /**
     * current value for effect type
     */
    private int selectedValue = 0;

    /**
     * the tab index of the fragment.
     */
    private int tabIndex = 0;
    /**
     * These equal the tab positions and tags set in initViews, because tabTitleIds lists the
     * titles in the same order; loadTabContent switches on them.
     */
    private static final int TAB_STYLE = 0;
    private static final int TAB_ENVIRONMENT = 1;
    private static final int TAB_SOUND_FIELD = 2;
    private final int[] tabTitleIds = new int[]{
            R.string._style,
            R.string.menu_environment,
            R.string.sound_field
    };
    private EffectTypeAdapter effectTypeAdapter;

    // Accessors used by the tab listener and the back-press callback
    public static int getTabIndex(AudioEffectFragment fragment) {
        return fragment.tabIndex;
    }

    public static void switchTab(AudioEffectFragment fragment, int position) {
        // Reloads the items for the given position. It does not update tabIndex; setTabIndex does
        // that separately.
        fragment.loadTabContent(position);
    }

    public static int setTabIndex(AudioEffectFragment fragment, int index) {
        // Returns the stored index so the caller can use it in the same expression.
        fragment.tabIndex = index;
        return index;
    }

    public static NavController getNavController(AudioEffectFragment fragment) {
        return fragment.navController;
    }

    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        typeRecycler = view.findViewById(R.id.rv_voice_type);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        tabLayout = view.findViewById(R.id.tl_type);
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // The tag equals the tab's position and so one of the TAB_ constants.
            tab.setTag(i);
            tab.setText(getString(tabTitleIds[i]));
            tabLayout.addTab(tab);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_effect;
    }

    @Override
    public void bindListeners() {
        // Registered with the view lifecycle owner, so the dispatcher drops the callback when this
        // fragment's view is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new EffectBackPressedCallback(this, false));
        confirmButton.setOnClickListener(view -> confirmSelection(view));
        // Cancel navigates without calling applyEffect, so the pending selection is not applied.
        cancelButton.setOnClickListener(view -> navigateToMenu(view));
    }

    @Override
    public void initTitleAndTabs() {
        titleView.setText(getString(R.string.menu_name_effect));
        // Added after initViews has created the tabs. TabLayout selects the first tab as it is
        // added, before this listener exists, so the adapter's first contents come from
        // initViewModels rather than from this listener.
        tabLayout.addOnTabSelectedListener(new EffectTabSelectedListener(this));
    }

    @Override
    public void initViewModels() {
        audioEffectViewModel = new ViewModelProvider(requireActivity(), factory).get(AudioEffectViewModel.class);

        styleViewModel = new ViewModelProvider(requireActivity(), factory).get(VoiceStyleViewModel.class);
        styleViewModel.setAudioEffectViewModel(audioEffectViewModel);
        // Style items are loaded here because the adapter below is built from a copy of them.
        styleViewModel.loadItems();

        environmentViewModel = new ViewModelProvider(requireActivity(), factory).get(EnvironmentViewModel.class);
        environmentViewModel.setAudioEffectViewModel(audioEffectViewModel);

        soundFieldViewModel = new ViewModelProvider(requireActivity(), factory).get(SoundFieldViewModel.class);
        soundFieldViewModel.setAudioEffectViewModel(audioEffectViewModel);

        // The adapter starts out holding a copy of the style view model's list. setItems later clears
        // and refills that copy.
        effectTypeAdapter = new EffectTypeAdapter(getContext(), new ArrayList<>(styleViewModel.items.getValue()), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Items are laid out in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(layoutManager);
        typeRecycler.setAdapter(effectTypeAdapter);
    }

    @Override
    public void onItemSelected(int position, EffectItem item) {
        // Keeps the value for confirm and then lets the adapter highlight every item with that
        // value, not only the tapped position.
        selectedValue = item.getValue();
        effectTypeAdapter.setSelectedValue(item.getValue());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive before initViews has run, and without views there is nothing
        // to reload.
        if (tabLayout == null) {
            return;
        }
        if (!hidden) {
            // Each time the panel is shown, the selected tab's list is reloaded from its view
            // model.
            loadTabContent(tabLayout.getSelectedTabPosition());
        }
    }

    private void confirmSelection(View view) {
        // refresh runs only when applyEffect reports true, but applyChanges and the navigation run
        // in either case.
        if (audioEffectViewModel.applyEffect(tabIndex, selectedValue)) {
            audioEffectViewModel.refresh();
        }
        applyChanges(audioEffectViewModel);
        navigateToMenu(view);
    }

    /**
     * The parameter shadows the field, so the field tabIndex is not changed here. Each call
     * reloads the view model before copying its list into the adapter. An index outside 0–2 leaves
     * the adapter's list as it was.
     */
    private void loadTabContent(int tabIndex) {
        switch (tabIndex) {
            case TAB_STYLE:
                styleViewModel.loadItems();
                effectTypeAdapter.setItems(styleViewModel.items.getValue());
                break;
            case TAB_ENVIRONMENT:
                environmentViewModel.loadItems();
                effectTypeAdapter.setItems(environmentViewModel.items.getValue());
                break;
            case TAB_SOUND_FIELD:
                soundFieldViewModel.loadItems();
                effectTypeAdapter.setItems(soundFieldViewModel.items.getValue());
                break;
            default:
                break;
        }
        // Needed because EffectTypeAdapter.setItems sends no notification; without it the
        // RecyclerView would keep showing the previous tab's rows.
        effectTypeAdapter.notifyDataSetChanged();
    }

    private void navigateToMenu(View view) {
        // The clicked view is ignored; the destination is always the edit menu, with no arguments
        // or navigation options.
        navController.navigate(R.id.audioEditMenuFragment, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
