/*
 * Drives a simulated progress bar. Each message 1000 adds 100 ms to activity.elapsedMillis and
 * updates the dialog against 60% of the track's duration. It then reposts itself 100 ms later,
 * until the handler's messages are removed.
 */
package app.selectaudio.handlers;

import android.os.Handler;
import android.os.Message;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;

public class ProgressTickHandler implements Handler.Callback {

    private final SelectAudioActivity activity;
    private final Music music;

    public ProgressTickHandler(SelectAudioActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            activity.elapsedMillis += 100L;
            // For example, a 10000 ms track gives a maximum of 6000, reached after 60 ticks.
            activity.progressDialog.updateProgress(activity.elapsedMillis,
                    (long) (music.duration * 0.6f));
            activity.progressHandler.sendEmptyMessageDelayed(1000, 100L);
        }
        // Returning false also lets the Handler's own handleMessage run.
        return false;
    }
}
