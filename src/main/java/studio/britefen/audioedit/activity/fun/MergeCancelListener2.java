/*
 * Handles cancelling a merge: it stops the running FFmpeg command and deletes the output at the
 * path given when the listener was built.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class MergeCancelListener2 implements ProgressDialog.Listener {

    public final String path;

    public MergeCancelListener2(MergeActivity activity, String path) {
        this.path = path;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        // The path is fixed at construction, so the listener must be built after the final output
        // path is chosen.
        FileUtils.delete(path);
    }
}
