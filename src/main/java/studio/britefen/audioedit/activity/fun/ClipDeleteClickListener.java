/*
 * Handles the delete action on the clip screen, which removes the selected range from the track.
 * It pauses playback, checks the license, stops the activity's progress task and opens a progress
 * dialog with ClipProgressDismissListener. If the selection starts at 0, the work goes to
 * activity.deleteHead(). Otherwise it cuts the part before the selection with RxFFmpeg and passes
 * the result to ClipExportSubscriber. That part goes straight to the final output when the
 * selection runs to the end, or to the temporary path, titled as step 1 of 3, when it does not.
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
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class ClipDeleteClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipDeleteClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused before any check, so it is already stopped whether the method goes on
        // or returns early.
        if (activity.player != null) {
            if (activity.player.started) {
                activity.player.pause();
            }
        }
        // A blocked license shows ActionGuard, and an account with no remaining uses is sent to
        // the VIP screen; both stop the delete.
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
        // A selection covering the whole track, from 0 to duration, is rejected with a toast.
        if (activity.music.startTime == 0 && activity.music.endTime == activity.music.duration) {
            Toast.makeText(activity, "删除时长不能为零", Toast.LENGTH_LONG).show();
            return;
        }
        //创建弹窗
        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new ClipProgressDismissListener(activity));
        activity.progressDialog.show();
        //设置提示消息
        if (activity.progressDialog.isShowing()) {
            TextView titleView = activity.progressDialog.titleView;
            if (titleView != null) {
                titleView.setText("删除中");
            }
        }
        activity.progressDialog.setMessage("正在处理：" +
                FileUtils.getFileNameNoExtension(
                        activity.music.path) +
                "。请稍后...");

        //已经存在的文件删除，相当于覆盖源文件
        FileUtils.delete(activity.outputPath);

        //首行文件裁剪指令
        String outputPath = "";//临时操作文件
        // In the head case deleteHead does the remaining work, and the method returns before any
        // command here runs.
        if (activity.music.startTime == 0) {
            activity.deleteHead();
            return;
        } else {
            //根据end动态三种操作指令
            outputPath = activity.tempPath;
            // Tail example: with duration 60000, start 20000 and end 60000, the kept part 0–20000
            // is written straight to outputPath. Middle example: with end 40000, the same part
            // goes to tempPath first.
            if (activity.music.endTime == activity.music.duration) {
                outputPath = activity.outputPath;
                if (activity.progressDialog.isShowing()) {
                    TextView titleView = activity.progressDialog.titleView;
                    if (titleView != null) {
                        titleView.setText("删除中");
                    }
                }
            } else {
                if (activity.progressDialog.isShowing()) {
                    TextView titleView = activity.progressDialog.titleView;
                    if (titleView != null) {
                        titleView.setText("删除中（1/3）");
                    }
                }
            }
        }

        // This copy, with startTime 0 and endTime equal to the selection's start, describes the
        // part kept before the deleted range, and activity.music itself is left unchanged.
        Music delete = new Music(activity.music.path, activity.music.name, activity.music.duration);
        delete.startTime = 0;
        delete.endTime = activity.music.startTime;

        String[] command = AudioCommandBuilder.buildCutArgs(
                delete,
                false,
                outputPath
        );

        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new ClipExportSubscriber(activity, outputPath));
    }
}
