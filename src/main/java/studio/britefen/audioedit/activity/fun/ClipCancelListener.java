/*
 * Cancels a running trim export from the progress dialog. It stops the shared FFmpeg instance,
 * then deletes the partly written output file at the activity's outputPath.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class ClipCancelListener implements ProgressDialog.Listener {
    public final ClipActivity activity;

    public ClipCancelListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.delete(activity.outputPath);
    }
}
