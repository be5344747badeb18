package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;

/**
 * The ten-band balance panel. So far only the member that the kit's shared observer
 * (common.DispatchObserver) calls: the band value it is handed.
 */
public class AudioBalancePanelFragment extends Fragment {
    private int value;

    public static void onValueChanged(AudioBalancePanelFragment fragment, Integer value) {
        fragment.value = value;
    }
}
