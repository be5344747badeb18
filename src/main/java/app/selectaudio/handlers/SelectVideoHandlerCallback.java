/*
 * Turns a handler message whose what code is 1000 into a simulated tap on the video screen's start
 * button, so the normal click path runs; it is ignored once the activity is finishing.
 */
package app.selectaudio.handlers;

import android.os.Handler;
import android.os.Message;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;

public class SelectVideoHandlerCallback implements Handler.Callback {
    public final SelectVideoActivity activity;

    public SelectVideoHandlerCallback(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity != null && !activity.isFinishing()) {
            if (msg != null && msg.what == 1000) {
                activity.binding.startButton.performClick();
            }
        }
        // False lets the Handler's own handleMessage run as well.
        return false;
    }
}
