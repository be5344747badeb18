/*
 * Handles the generate tap on the blank-audio screen: it reads minutes, seconds and milliseconds
 * from three wheels and turns them into a length in milliseconds. It then starts an RxFFmpeg job
 * that writes a silent MP3 of that length into the app's Blank folder. Before the job starts, the
 * activity's progressDialog is replaced and shown, with a BlankProgressListener attached for
 * cancelling. BlankGenerateSubscriber then feeds progress into that same dialog and closes it when
 * the job ends.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import util.TimeFormatter;
import app.audio.AudioCommandBuilder;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class BlankGenerateClickListener implements View.OnClickListener {
    public final BlankActivity activity;

    public BlankGenerateClickListener(BlankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button's selected state works as its enabled flag, so a tap on an unselected button
        // does nothing.
        if (!activity.binding.generateButton.isSelected()) {
            return;
        }

        //分
        final int currentPositionMinute = activity.binding.minuteWheel.getCurrentPosition();
        // A negative wheel position counts as zero, and the seconds and milliseconds wheels below
        // are handled the same way.
        int minute;
        if (currentPositionMinute >= 0) {
            minute = activity.binding.minuteWheel.getCurrentPosition();
        } else {
            minute = 0;
        }

        //秒
        int sec = 0;
        int currentPositionS = activity.binding.secondWheel.getCurrentPosition();
        if (currentPositionS > 0) {
            sec = activity.binding.secondWheel.getCurrentPosition();
        }
        //毫秒
        int millis = 0;
        int currentPositionMs = activity.binding.millisecondWheel.getCurrentPosition();
        if (currentPositionMs > 0) {
            millis = activity.binding.millisecondWheel.getCurrentPosition();
        }


        // Example: 1 minute, 30 seconds and 500 ms give 30*1000 + 1*60000 + 500 = 90500 ms, which
        // is used both in the command and as the progress total.
        long duration = sec * 1000 + minute * 60000 + millis;
        // With all three wheels at zero, a toast is shown and no file or job is created.
        if (duration == 0) {
            Toast.makeText(activity, "时长不能为0", Toast.LENGTH_LONG).show();
            return;
        }

        //开始生成
        String savePath = App.appContext.getFilesDir().getAbsolutePath() + "/Blank/";
        FileUtils.createOrExistsDir(savePath);
        // The folder is emptied before each run, so only the newest generated file is kept there.
        FileUtils.deleteAllInDir(savePath);
        String time = TimeFormatter.timestamp() + ".mp3";
        String outputPath = savePath + "空白音频_" + time;

        //创建弹窗
        activity.progressDialog = new ProgressDialog(activity, R.style.progress_dialog, new BlankProgressListener(activity, outputPath));
        activity.progressDialog.show();
        //设置提示消息
        if (activity.progressDialog.isShowing()) {
            TextView titleView = activity.progressDialog.titleView;
            if (titleView != null) {
                titleView.setText("空白音频");
            }
        }
        if (activity.progressDialog.isShowing()) {
            TextView messageView = activity.progressDialog.messageView;
            if (messageView != null) {
                messageView.setText("正在生成空白音频。请稍后...");
            }
        }


        //生成空白音频
        String[] command = AudioCommandBuilder.buildSilenceArgs(duration, outputPath);
        // The command runs asynchronously, and the subscriber is given outputPath and duration so
        // it can build the result without reading the wheels again.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new BlankGenerateSubscriber(activity, outputPath, duration));
    }
}
