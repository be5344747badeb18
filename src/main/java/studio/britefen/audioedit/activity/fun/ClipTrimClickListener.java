/*
 * Handles the trim action, which exports only the selected range of the clip screen's music to a
 * new file. It pauses playback, runs the same license checks and stops the progress task, as the
 * delete action does. It then rejects an empty selection and opens a progress dialog with
 * ClipCancelListener. Finally it picks an output path that does not exist yet and runs an RxFFmpeg
 * cut whose events go to ClipFfmpegSubscriber.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import license.UserLicense;
import app.audio.ActionGuard;
import app.audio.AudioCommandBuilder;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class ClipTrimClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipTrimClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player != null) {
            if (activity.player.started) {
                activity.player.pause();
            }
        }

        if (UserLicense.isBlocked()) {
            ActionGuard.show(activity);
            return;
        }

        if (UserLicense.remainingCount() <= 0) {
            VIPSubscriptionActivityKt.startVipActivity(activity);
            return;
        }
        //停掉定时任务节省io资源
        if (activity.progressTask != null) {
            activity.progressTask.dispose();
        }
        // Equal start and end mean a zero-length range, which is rejected with a toast.
        if (activity.music.startTime == activity.music.endTime) {
            Toast.makeText(activity, "裁剪时长不能为零", Toast.LENGTH_LONG).show();
            return;
        }
        //创建弹窗
        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new ClipCancelListener(activity));
        activity.progressDialog.show();
        //设置提示消息
        if (activity.progressDialog.isShowing()) {
            TextView titleView = activity.progressDialog.titleView;
            if (titleView != null) {
                titleView.setText("裁剪中");
            }
        }
        activity.progressDialog.setMessage(
                "正在处理：" +
                        FileUtils.getFileNameNoExtension(activity.music.path) +
                        "。请稍后..."
        );

        //已经存在的文件删除处理
        int index = 0;
        // baseName comes from the starting path and stays fixed, so if song.mp3 and song_1.mp3
        // both exist the loop stops at song_2.mp3. activity.outputPath is updated in place, so the
        // subscriber and later steps see the chosen name.
        String baseName = FileUtils.getFileNameNoExtension(activity.outputPath);
        // An existing output is not overwritten. Each round puts "_" and an index that rises by
        // one after the first name tried.
        while (FileUtils.isFileExists(activity.outputPath)) {
            index++;
            activity.outputPath = activity.outputDir + baseName + "_" + index + "." + activity.extension;
        }


        // The whole activity.music is passed, so the cut uses its own startTime and endTime.
        String[] command = AudioCommandBuilder.buildCutArgs(
                activity.music,
                false,
                activity.outputPath);

        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(new ClipFfmpegSubscriber(activity));
    }
}
