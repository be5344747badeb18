/*
 * Sends each observed total time to the play view model and, when the activity has an editor, also
 * refreshes the current time from that editor.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.lifecycle.Observer;

class TimeObserver implements Observer {
    public final AudioClipsActivity activity;

    public TimeObserver(AudioClipsActivity audioClipsActivity) {
        this.activity = audioClipsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AudioClipsActivity.getPlayViewModel(this.activity).setTotalTime((Long) obj);

        // Without an editor, only the total time is updated.
        if (AudioClipsActivity.getEditor(this.activity) != null) {
            AudioClipsActivity activity = this.activity;
            AudioClipsActivity.getPlayViewModel(activity)
                    .setCurrentTime(Long.valueOf(AudioClipsActivity.getEditor(activity).getCurrentTime()));
        }
    }
}
