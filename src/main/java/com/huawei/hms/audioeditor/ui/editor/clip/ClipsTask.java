/*
 * Runnable that holds a target and one argument and, when run, passes both to a static method
 * chosen by the type its constructor fixed. Each constructor pairs one target class with one
 * argument class and sets a distinct type from 0 to 5, so run can cast both fields back without
 * checking them. Three constructors share the same target class and differ only in the argument
 * type, which alone picks their branch.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.AudioEditViewModel;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Request;
import com.huawei.hms.network.file.api.Response;

import java.util.List;

public final class ClipsTask implements Runnable {
    /**
     * Branch selector for run; values 0 to 4 have their own case, and 5 falls to the default
     * branch.
     */
    public final int type;
    /**
     * Held as Object and cast back in run according to type, so the constructors are the only
     * place where the target and argument pairing is set.
     */
    public final Object target;
    public final Object argument;

    public ClipsTask(AudioClipsActivity audioClipsActivity, List list) {
        this.type = 0;
        this.target = audioClipsActivity;
        this.argument = list;
    }

    public ClipsTask(AudioExportActivity audioExportActivity, HAEAudioProperty hAEAudioProperty) {
        this.type = 1;
        this.target = audioExportActivity;
        this.argument = hAEAudioProperty;
    }

    public ClipsTask(AudioEditViewModel audioEditViewModel, String str) {
        this.type = 2;
        this.target = audioEditViewModel;
        this.argument = str;
    }

    /**
     * Sets type 5, which run reaches through the default branch rather than a case of its own.
     */
    public ClipsTask(com.huawei.hms.network.file.core.f.j_2 task, Progress progress) {
        this.type = 5;
        this.target = task;
        this.argument = progress;
    }

    public ClipsTask(com.huawei.hms.network.file.core.f.j_2 task, Request request) {
        this.type = 3;
        this.target = task;
        this.argument = request;
    }

    public ClipsTask(com.huawei.hms.network.file.core.f.j_2 task, Response response) {
        this.type = 4;
        this.target = task;
        this.argument = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Each case casts target and argument to the classes its constructor accepted; both
            // fields are final, so the pairing cannot change after construction.
            case 0:
                AudioClipsActivity.onClipsLoaded((AudioClipsActivity) this.target, (List) this.argument);
                return;
            case 1:
                AudioExportActivity.onAudioPropertyReady((AudioExportActivity) this.target, (HAEAudioProperty) this.argument);
                return;
            case 2:
                AudioEditViewModel.postText((AudioEditViewModel) this.target, (String) this.argument);
                return;
            case 3:
                com.huawei.hms.network.file.core.f.j_2.c((com.huawei.hms.network.file.core.f.j_2) this.target,
                        (Request) this.argument);
                return;
            case 4:
                com.huawei.hms.network.file.core.f.j_2.e((com.huawei.hms.network.file.core.f.j_2) this.target,
                        (Response) this.argument);
                return;
            default:
                com.huawei.hms.network.file.core.f.j_2.a((com.huawei.hms.network.file.core.f.j_2) this.target,
                        (Progress) this.argument);
                return;
        }
    }
}
