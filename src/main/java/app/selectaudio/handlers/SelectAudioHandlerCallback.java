/*
 * Turns a handler message whose what code is 1000 into a simulated tap on the audio selection
 * screen's action button, so the normal click path runs. Once the activity is finishing, messages
 * are ignored.
 */
package app.selectaudio.handlers;

import android.os.Handler;
import android.os.Message;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class SelectAudioHandlerCallback implements Handler.Callback {
    public final SelectAudioActivity activity;

    public SelectAudioHandlerCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null && !activity.isFinishing()) {
            if (msg != null && msg.what == 1000) {
                activity.binding.actionButton.performClick();
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
