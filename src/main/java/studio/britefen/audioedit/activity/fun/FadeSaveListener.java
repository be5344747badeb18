/*
 * Saves the faded track on click. It passes the license checks, requires the save button to be
 * selected, pauses playback, opens a progress dialog tied to FadeCancelListener, finds an unused
 * output name, and runs an FFmpeg cut command. FadeFfmpegSubscriber receives the result, and the
 * dialog is stored on the activity so other code can reach it.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.ProgressDialog;

import app.audio.ActionGuard;
import app.audio.AudioCommandBuilder;
import license.UserLicense;

public class FadeSaveListener implements View.OnClickListener {

    public final FadeActivity activity;

    public FadeSaveListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The guard check comes first and the use count second; either one ends the click before
        // any work starts.
        if (UserLicense.shouldGuard()) {
            ActionGuard.show(activity);
            return;
        }
        if (UserLicense.remainingUses() <= 0) {
            VIPSubscriptionActivityKt.startVipActivity(activity);
            return;
        }

        // The save button is selected only while a fade is set, so with no fade there is nothing
        // to save.
        if (!activity.binding.saveButton.isSelected()) {
            return;
        }
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
        // The cut range is reset to the whole track so that the command built from music covers
        // the full length.
        activity.music.startTime = 0;
        activity.music.endTime = activity.music.duration;
        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new FadeCancelListener(activity));
        activity.progressDialog.show();
        ProgressDialog dialog = activity.progressDialog;
        // The title is set only when the dialog reports it is showing and has a title view.
        if (dialog.isShowing()) {
            TextView title = dialog.titleView;
            if (title != null) {
                title.setText("裁剪中");
            }
        }
        activity.progressDialog.setMessage("正在处理：" + FileUtils.getFileNameNoExtension(activity.music.path)
                + "。请稍后...");

        // append a counter until the output file name is free
        int i = 0;
        // For example, if song.mp3 exists the name becomes song_1.mp3, then song_2.mp3, until a
        // name is free.
        while (FileUtils.isFileExists(activity.outputPath)) {
            ++i;
            activity.outputPath = activity.outputDir + FileUtils.getFileNameNoExtension(activity.music.path) + "_" + i + ".mp3";
        }

        final String[] command = AudioCommandBuilder.buildCutArgs(activity.music, false, activity.outputPath);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command).subscribe(new FadeFfmpegSubscriber(activity));
    }
}
