/*
 * While message 1000 keeps arriving, copies the media player's position into the seek bar and
 * posts the same message again 100 ms later, so the updates run as a polling loop that stops once
 * the activity is finishing.
 */
package studio.britefen.audioedit.activity.fun;

import android.os.Handler;
import android.os.Message;

public class AVMergeHandlerCallback implements Handler.Callback {
    private final AVMergeActivity activity;

    public AVMergeHandlerCallback(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null or finishing activity ends the loop, because no new message is posted.
        if (activity == null || activity.isFinishing() || msg == null) {
            return false;
        }

        if (msg.what == 1000) {
            activity.binding.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.handler.sendEmptyMessageDelayed(1000, 100);
        }

        return false;
    }
}
