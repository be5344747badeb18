/*
 * Applies the pitch and speed settings on click. It returns unless save is selected, pauses
 * playback, passes the license checks, shows a loading dialog tied to PitchLoadingListener, picks
 * an unused .wav output name, and remuxes the source into tempPath with FFmpeg, handing the result
 * to PitchFfmpegSubscriber.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.LoadingDialog;

import app.audio.ActionGuard;
import app.audio.AudioCommandBuilder;
import license.UserLicense;

public class PitchApplyListener implements View.OnClickListener {

    public final PitchActivity activity;

    public PitchApplyListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.binding.saveButton.isSelected()) {
            return;
        }
        // The pause comes before the license checks, so playback stops even when a check then ends
        // the click.
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
        if (UserLicense.shouldGuard()) {
            ActionGuard.show(activity);
            return;
        }
        if (UserLicense.remainingUses() <= 0) {
            VIPSubscriptionActivityKt.startVipActivity(activity);
            return;
        }

        activity.loadingDialog = new LoadingDialog(activity, R.style.progress_dialog, "变速变调中，请稍后...", new PitchLoadingListener(activity));
        activity.loadingDialog.show();

        // append a counter until the output file name is free
        int i = 0;
        // For example, if song.wav exists the name becomes song_1.wav, then song_2.wav, until a
        // name is free.
        while (FileUtils.isFileExists(activity.outputPath)) {
            ++i;
            activity.outputPath = activity.outputDir + FileUtils.getFileNameNoExtension(activity.music.path) + "_" + i + ".wav";
        }
        // tempPath is deleted first so that the remux writes to an empty target.
        FileUtils.delete(activity.tempPath);
        String[] command = AudioCommandBuilder.buildRemuxArgs(activity.music.path, activity.tempPath);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(new PitchFfmpegSubscriber(activity));
    }
}
