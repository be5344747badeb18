/*
 * When the user cancels the progress dialog, this stops the running RxFFmpeg command and deletes
 * whatever output file was written at the stored path.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class BlankProgressListener implements ProgressDialog.Listener {
    public final String outputPath;

    public BlankProgressListener(BlankActivity activity, String outputPath) {
        this.outputPath = outputPath;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.delete(outputPath);
    }
}
