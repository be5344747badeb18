/*
 * Receives the RxFFmpeg events of the silence job started by BlankGenerateClickListener. On finish
 * or error it closes the activity's progress dialog, but only while the dialog is showing and the
 * activity is neither destroyed nor finishing. On finish it then wraps the output file in a Music
 * and opens DoneActivity with it, while progress events go to the same dialog.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;

public class BlankGenerateSubscriber extends RxFFmpegSubscriber {
    public final BlankActivity activity;
    public final String outputPath;
    public final long duration;

    public BlankGenerateSubscriber(BlankActivity activity, String outputPath, long duration) {
        super();
        this.activity = activity;
        this.outputPath = outputPath;
        this.duration = duration;
    }

    @Override
    public void onFinish() {
        //关闭弹窗环节
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                if (!activity.isDestroyed()) {
                    if (!activity.isFinishing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            }
        }
        // The Music name is the file name without its extension, and its length is the requested
        // duration, not a value read back from the file.
        Music music = new Music(outputPath, FileUtils.getFileNameNoExtension(outputPath), duration);
        DoneActivity.open(activity, music);
    }

    /**
     * progressTime is scaled down by 1000 and truncated, so 45250000 becomes 45250, which is then
     * shown against the total duration.
     */
    @Override
    public void onProgress(int progress, long progressTime) {
        //修改当前执行的位置
        activity.progressDialog.updateProgress(
                (long) (progressTime * 0.001),
                duration
        );
    }

    @Override
    public void onCancel() {
    }

    /**
     * On failure the dialog is closed the same way as on finish and a toast is shown, but
     * DoneActivity is not opened.
     */
    @Override
    public void onError(String message) {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                if (!activity.isDestroyed()) {
                    if (!activity.isFinishing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            }
        }
        Toast.makeText(activity, "生成空白音频失败", Toast.LENGTH_LONG).show();
    }
}
