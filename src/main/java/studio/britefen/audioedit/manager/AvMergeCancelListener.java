/*
 * Cancel handler for a merge run: it stops the running FFmpeg command, deletes the manager's audio
 * file and its output file, then calls the optional listener's cancel.
 */
package studio.britefen.audioedit.manager;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class AvMergeCancelListener implements ProgressDialog.Listener {

    public final AVMergeManager manager;
    public final AVMergeManager.Listener listener;

    public AvMergeCancelListener(AVMergeManager manager, AVMergeManager.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.delete(manager.audioPath);
        FileUtils.delete(manager.outputPath);
        // The listener may be null, and the cleanup above runs either way.
        if (listener != null) {
            listener.cancel();
        }
    }
}
