/*
 * Receives FFmpeg callbacks for the merge job. Progress feeds the dialog against totalDuration.
 * Finishing closes the dialog and opens DoneActivity with a Music built from the output path, its
 * base name and totalDuration. An error deletes the output, closes the dialog and shows a toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;

public class MergeSubscriber extends RxFFmpegSubscriber {
    public final MergeActivity activity;

    public MergeSubscriber(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Dismisses only while the dialog is showing and the activity is neither destroyed nor
        // finishing, so nothing is dismissed against a window that is going away.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()
                && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        // The result's duration is totalDuration, not a value read back from the file.
        DoneActivity.start(activity, new Music(activity.outputPath, FileUtils.getFileNameNoExtension(activity.outputPath), activity.totalDuration));
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // progressTime is scaled by 0.001 before it is compared with totalDuration.
        activity.progressDialog.updateProgress((long) (progressTime * 0.001), activity.totalDuration);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        // The partial output goes to FileUtils.delete before the dialog closes.
        FileUtils.delete(activity.outputPath);
        // Same liveness guard as onFinish; the toast still shows either way.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()
                && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "合并失败", Toast.LENGTH_LONG).show();
    }
}
