/*
 * Cancel handler for channel exports: it stops the running FFmpeg command, then deletes the
 * contents of the TrackManager's output directory, including any left.wav or right.wav already
 * written.
 */
package studio.britefen.audioedit.manager;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class TrackCancelListener implements ProgressDialog.Listener {

    public final TrackManager manager;

    public TrackCancelListener(TrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.deleteAllInDir(manager.outputPath);
    }
}
