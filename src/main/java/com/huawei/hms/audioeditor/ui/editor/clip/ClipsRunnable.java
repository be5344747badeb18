/*
 * Runnable that calls one of two activity refresh routines, chosen by the int given at
 * construction, so one class stands in for two tasks.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

public final class ClipsRunnable implements Runnable {
    public final int type;

    public final AudioClipsActivity activity;

    public ClipsRunnable(AudioClipsActivity audioClipsActivity, int i) {
        this.type = i;
        this.activity = audioClipsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Type 0 refreshes the play state; any other value refreshes the clips.
            case 0:
                AudioClipsActivity.refreshPlayState(this.activity);
                return;
            default:
                AudioClipsActivity.refreshClips(this.activity);
                return;
        }
    }
}
