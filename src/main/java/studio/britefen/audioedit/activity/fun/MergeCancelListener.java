package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class MergeCancelListener implements ProgressDialog.Listener {
    public final MergeActivity activity;

    public MergeCancelListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Stops the running FFmpeg job first, then passes the unfinished output path to
        // FileUtils.delete.
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.delete(activity.outputPath);
    }
}
