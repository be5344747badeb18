/*
 * Reports the trim export's FFmpeg run back to the clip screen. Progress feeds the dialog,
 * finishing hands over to ClipActivity.exportFinished, and an error deletes the output, closes the
 * dialog and shows a long toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class ClipFfmpegSubscriber extends RxFFmpegSubscriber {
    public final ClipActivity activity;

    public ClipFfmpegSubscriber(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        ClipActivity.exportFinished(activity);
    }

    @Override
    public void onProgress(int i, long l) {
        // The reported value is scaled by 1/1000. The total is the trimmed span divided by speed:
        // start 10000, end 40000 and speed 1.5 give 20000.
        activity.progressDialog.updateProgress((long) (l * 0.001), (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String s) {
        FileUtils.delete(activity.outputPath);
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "裁剪失败", Toast.LENGTH_LONG).show();
    }
}
