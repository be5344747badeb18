/*
 * Handles the record save button. It checks that the button is enabled, then applies the licence
 * guard and the remaining-count check. An ongoing recording is paused and the recorded file goes
 * to the done screen; with no count left, the VIP purchase screen opens instead.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import license.UserLicense;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import app.audio.ActionGuard;
import util.TimeFormatter;

public class RecordSaveClickListener implements View.OnClickListener {

    public final RecordActivity activity;

    public RecordSaveClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.binding.saveButton.isSelected())
            return;

        if (UserLicense.needsGuard()) {
            ActionGuard.show(activity);
            return;
        }

        if (UserLicense.getRemainingCount() > 0) {
            // Pause an ongoing recording before leaving
            if (!activity.binding.recordButton.isSelected()) {
                // Selecting the record button keeps its state in line with the PAUSE status set
                // below.
                activity.binding.recordButton.setSelected(true);
                RecordActivity.pauseRecording(activity);
                // The background track is paused only if it exists and has started.
                if (activity.backgroundPlayer != null && activity.backgroundPlayer.started) {
                    activity.backgroundPlayer.pause();
                }
                activity.setStatus(RecordActivity.RecordStatus.PAUSE);
            }
            // The Music is built from recordPath, with its name and duration read from the file.
            Music music = new Music(activity.recordPath, FileUtils.getFileNameNoExtension(activity.recordPath),
                    TimeFormatter.getDuration(activity.recordPath));
            DoneActivity.start(activity, music);
        } else {
            VIPSubscriptionActivityKt.startVipActivity(activity);
        }
    }
}
