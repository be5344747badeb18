/*
 * Runs the same cleanup as the trim cancel path when the progress dialog is cancelled: it stops
 * the shared FFmpeg instance and deletes the partial output file at outputPath.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class ClipProgressDismissListener implements ProgressDialog.Listener {
    public final ClipActivity activity;

    public ClipProgressDismissListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.delete(activity.outputPath);
    }
}
