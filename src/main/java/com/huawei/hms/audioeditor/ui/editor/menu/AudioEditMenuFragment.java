/*
 * Serves as the editor's menu screen. Each menu entry navigates through the Navigation component
 * to a panel destination of the graph. The view data, listener and observer hooks are left empty,
 * because the menu holds no state and observes nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.view.View;

import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;

/**
 * The editor's menu, the start of its navigation graph: the row of entries that open the panels,
 * to which each panel returns.
 */
public class AudioEditMenuFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    @Override
    public void initView(View root) {
        // Each click listener navigates by destination id, so renaming a panel's destination in
        // the graph must be matched here.
        root.findViewById(R.id.menu_fade).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioFadeInOutPanelFragment));
        root.findViewById(R.id.menu_reduce_noise).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioReduceNoisePanelFragment));
        root.findViewById(R.id.menu_text_to_speech).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioTextToSpeechPanelFragment));
        root.findViewById(R.id.menu_environment).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioEnvironmentPanelFragment));
        root.findViewById(R.id.menu_music_style).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioMusicStylePanelFragment));
        root.findViewById(R.id.menu_sound_field).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioSoundGroundPanelFragment));
        root.findViewById(R.id.menu_spatial_orientation).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioSpaceRenderPanelFragment));
        root.findViewById(R.id.menu_sound_effect).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.soundEffectPanelFragment));
        root.findViewById(R.id.menu_audio_material).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.audioMaterialPanelFragment));
    }

    /**
     * Left empty because the menu shows fixed entries with no data to load.
     */
    @Override
    public void initViewData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initObservers() {
    }
}
