/*
 * One class implements five callback interfaces, and each method forwards to a static method
 * together with the stored target. The constructor's argument class fixes both the target and a
 * type from 0 to 5, but only apply reads the type; the other methods cast the target directly.
 * Each method must therefore be called only on an instance built with the constructor that stores
 * the class it casts to, or a ClassCastException follows.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;
import com.huawei.hms.network.embedded.j7_2;
import com.huawei.hms.network.embedded.w7_2;

import java8.util.function.Function;
import java8.util.function.Supplier;

public final class DelegateCallback implements ConfirmDialog.ConfirmCallback,
        AiTypeNameRecycleViewAdapter.ItemClickListener, w7_2.b_2, Function, Supplier {
    /**
     * Read only in apply, to choose between the Throwable array branch and the default branch.
     */
    public final int type;

    /**
     * Kept as Object so one field can hold any of the six constructor arguments.
     */
    public final Object target;

    public DelegateCallback(AudioClipsActivity audioClipsActivity) {
        this.type = 0;
        this.target = audioClipsActivity;
    }

    public DelegateCallback(AudioTextToSpeechPanelFragment audioTextToSpeechPanelFragment) {
        this.type = 1;
        this.target = audioTextToSpeechPanelFragment;
    }

    public DelegateCallback(w7_2 listener) {
        this.type = 2;
        this.target = listener;
    }

    public DelegateCallback(Throwable[] thArr) {
        this.type = 3;
        this.target = thArr;
    }

    public DelegateCallback(com.huawei.hms.network.file.core.f.l_2 source) {
        this.type = 4;
        this.target = source;
    }

    public DelegateCallback(com.huawei.hms.network.file.core.f.i_2 source) {
        this.type = 5;
        this.target = source;
    }

    @Override // com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter.ItemClickListener
    public final void onItemClick(View view, int i) {
        AudioTextToSpeechPanelFragment.onSpeakerSelectedFor((AudioTextToSpeechPanelFragment) this.target, view, i);
    }

    @Override // java8.util.function.Function
    public final Object apply(Object obj) {
        // Type 3 uses the stored Throwable array; every other type reaches the default branch,
        // which casts the target to the class stored by the type 5 constructor.
        switch (this.type) {
            case 3:
                return com.huawei.hms.network.file.a.a_2.b((Throwable[]) this.target, (Throwable) obj);
            default:
                return com.huawei.hms.network.file.core.f.i_2.a(
                        (com.huawei.hms.network.file.core.f.i_2) this.target, (Throwable) obj);
        }
    }

    @Override // com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog.ConfirmCallback
    public final void onConfirm(boolean z) {
        // Works only on the type 0 instance, because the target is cast to the activity.
        AudioClipsActivity.onConfirmResult((AudioClipsActivity) this.target, z);
    }

    @Override // com.huawei.hms.network.embedded.w7_2.b_2
    public final w7_2 create(j7_2 call) {
        return w7_2.a((w7_2) this.target, call);
    }

    @Override // java8.util.function.Supplier
    public final Object get() {
        return com.huawei.hms.network.file.core.f.a_2.c((com.huawei.hms.network.file.core.f.l_2) this.target);
    }
}
