/*
 * Handles the merge button. It checks that the button is enabled and that at least one track is
 * imported, then stops playback. Licence checks follow: a guard screen, then a remaining-count
 * check that falls back to the VIP purchase screen. When allowed, it shows a progress dialog,
 * picks an unused output file name, builds an FFmpeg concat command from the track paths in list
 * order, and runs it with MergeSubscriber handling the result.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;

import license.UserLicense;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import app.audio.ActionGuard;
import app.audio.AudioCommandBuilder;

public class MergeClickListener implements View.OnClickListener {

    public final MergeActivity activity;

    public MergeClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unselected merge button is treated as disabled, so the tap does nothing.
        if(!activity.binding.mergeButton.isSelected()) {
            return;
        }

        if (activity.musicList.size() <= 0) {
            Toast.makeText(activity, "请导入任意音乐", Toast.LENGTH_LONG).show();
            return;
        }
        // Playback is stopped before the licence checks, so it is stopped even when the guard or
        // VIP screen opens instead.
        activity.stopPlay();

        if (UserLicense.needsGuard()) {
            ActionGuard.show(activity);
            return;
        }

        // Merging needs a positive remaining count; otherwise the VIP screen opens and nothing is
        // written.
        if (UserLicense.getRemainingCount() > 0) {
            activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new MergeCancelListener(activity));
            activity.progressDialog.show();
            ProgressDialog dialog = activity.progressDialog;
            if (dialog.isShowing()) {
                TextView title = dialog.titleView;
                if (title != null) {
                    title.setText("合并中");
                }
            }
            ProgressDialog dialog1 = activity.progressDialog;
            if (dialog1.isShowing()) {
                TextView message = dialog1.messageView;
                if (message != null) {
                    message.setText("正在合并音乐，请稍后...");
                }
            }

            // Append a counter until the output file name is free
            int mergeCount = 0;
            // For example, if "mix.mp3" exists, "mix_1.mp3" is tried, then "mix_2.mp3", until a
            // free name is found; outputPath keeps the chosen name.
            while (FileUtils.isFileExists(activity.outputPath)) {
                mergeCount++;
                activity.outputPath = activity.outputDir + activity.outputName + "_" + mergeCount + "." + activity.extension;
            }

            // The tracks are concatenated in the order of musicList.
            ArrayList<String> tracks = new ArrayList<>();
            for (Music music : activity.musicList) {
                tracks.add(music.path);
            }
            String[] cmd = AudioCommandBuilder.buildConcatArgs(tracks, activity.outputPath);

            RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new MergeSubscriber(activity));
        } else {
            VIPSubscriptionActivityKt.startVipActivity(activity);
        }
    }
}
