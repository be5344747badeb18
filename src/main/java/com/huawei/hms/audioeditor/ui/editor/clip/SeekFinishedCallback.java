/*
 * When the editor reports a finished seek, pushes the editor's current time to the activity and
 * then clears the play view model's seeking flag.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

class SeekFinishedCallback implements HuaweiAudioEditor.SeekCallback {
    public final AudioClipsActivity activity;

    public SeekFinishedCallback(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onSeekFinished() {
        AudioClipsActivity audioClipsActivity = this.activity;
        AudioClipsActivity.updateCurrentTime(audioClipsActivity,
                AudioClipsActivity.getEditor(audioClipsActivity).getCurrentTime());

        AudioClipsActivity.getPlayViewModel(this.activity).setSeeking(Boolean.FALSE);
    }
}
