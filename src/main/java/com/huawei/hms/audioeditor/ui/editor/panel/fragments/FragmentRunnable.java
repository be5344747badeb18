/*
 * Packs one of five fragment or presenter calls and its argument into a Runnable so the call can
 * be posted and run later. Each constructor sets kind to its own number, from 0 to 4, and stores
 * the target and argument as Object. run() switches on kind and casts both back to the types that
 * constructor took. Kind, target type and argument type always move together, and the casts hold
 * only because no constructor lets them be mixed.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;

public final class FragmentRunnable implements Runnable {

    /**
     * Selects which target method run() dispatches to.
     */
    public final int kind;

    /**
     * Held as Object so one class can carry five unrelated target types; kind decides its real
     * type.
     */
    public final Object target;

    /**
     * The single value passed on to the target: an error, a material or a message string,
     * depending on kind.
     */
    public final Object arg;

    public FragmentRunnable(DubbingPresenter dubbingPresenter, HAEAiDubbingError hAEAiDubbingError) {
        this.kind = 0;
        this.target = dubbingPresenter;
        this.arg = hAEAiDubbingError;
    }

    public FragmentRunnable(AudioMaterialPanelFragment audioMaterialPanelFragment, MaterialsCutContent materialsCutContent) {
        this.kind = 1;
        this.target = audioMaterialPanelFragment;
        this.arg = materialsCutContent;
    }

    public FragmentRunnable(AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment, MaterialsCutContent materialsCutContent) {
        this.kind = 2;
        this.target = audioMaterialSearchPanelFragment;
        this.arg = materialsCutContent;
    }

    public FragmentRunnable(AudioRecorderPanelFragment audioRecorderPanelFragment, String message) {
        this.kind = 3;
        this.target = audioRecorderPanelFragment;
        this.arg = message;
    }

    public FragmentRunnable(SoundEffectPanelFragment soundEffectPanelFragment, MaterialsCutContent materialsCutContent) {
        this.kind = 4;
        this.target = soundEffectPanelFragment;
        this.arg = materialsCutContent;
    }

    @Override
    public final void run() {
        // Kind 4 lands in default. A new constructor needs its own case before default, or its
        // target would be cast to SoundEffectPanelFragment and fail with ClassCastException.
        switch (this.kind) {
            case 0:
                DubbingPresenter.handleDubbingError((DubbingPresenter) this.target, (HAEAiDubbingError) this.arg);
                return;
            case 1:
                AudioMaterialPanelFragment.dispatchPreviewPlay((AudioMaterialPanelFragment) this.target, (MaterialsCutContent) this.arg);
                return;
            case 2:
                AudioMaterialSearchPanelFragment.onMaterialClickEvent((AudioMaterialSearchPanelFragment) this.target, (MaterialsCutContent) this.arg);
                return;
            case 3:
                AudioRecorderPanelFragment.dispatchError((AudioRecorderPanelFragment) this.target, (String) this.arg);
                return;
            default:
                SoundEffectPanelFragment.dispatchApplyMaterial((SoundEffectPanelFragment) this.target, (MaterialsCutContent) this.arg);
                return;
        }
    }
}
