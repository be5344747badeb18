/*
 * Handles cancelling the fade progress dialog: it stops the running FFmpeg command and deletes the
 * partial output file.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class FadeCancelListener implements ProgressDialog.Listener {

    public final FadeActivity activity;

    public FadeCancelListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        // Without this delete, a half-written file would be left at outputPath.
        FileUtils.delete(activity.outputPath);
    }
}
