/*
 * Receives the results of the FFmpeg fade command. It updates the activity's progress dialog while
 * the command runs. On success it opens the done screen with the output file. On error it deletes
 * the output and shows a toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

public class FadeFfmpegSubscriber extends RxFFmpegSubscriber {
    public final FadeActivity activity;

    public FadeFfmpegSubscriber(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        FileUtils.delete(activity.outputPath);
        // The dialog is dismissed only while the activity is still alive, so a late callback
        // doesn't act on a dialog whose window is going away.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
        Toast.makeText(activity, "淡入淡出失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
        // The output is wrapped as a Music with its file name without extension and its duration
        // read from the file.
        DoneActivity.start(activity, new Music(activity.outputPath, FileUtils.getFileNameNoExtension(activity.outputPath),
                TimeFormatter.getDuration(activity.outputPath)));
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // progressTime is scaled by 0.001 and compared with the clip length divided by speed; for
        // example, a 20000 ms clip at speed 2 gives a total of 10000.
        activity.progressDialog.updateProgress((long) (progressTime * 0.001),
                (long) ((activity.music.endTime-activity.music.startTime) / activity.music.speed));
    }

    @Override
    public void onCancel() {

    }
}
