/*
 * Receives FFmpeg events for a right-channel export, with all state held in the TrackManager
 * passed in. Progress updates its dialog. On finish it closes the dialog and delivers a Music for
 * this subscriber's right.wav path to the listener. A failure empties the manager's output
 * directory and shows a toast.
 */
package studio.britefen.audioedit.manager;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import util.TimeFormatter;
import studio.britefen.audioedit.bean.Music;

public class RightExportSubscriber extends RxFFmpegSubscriber {

    public final TrackManager manager;
    public final String outputPath;

    public RightExportSubscriber(TrackManager manager, String outputPath) {
        super();
        this.manager = manager;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        // The dialog is dismissed only when it is showing and the activity is not finishing or
        // destroyed, since a dialog bound to a dead activity can throw on dismiss.
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        if (manager.listener != null) {
            // The result reuses the source name, and its duration is read from the exported file.
            Music music = new Music(outputPath, manager.music.name, TimeFormatter.getDuration(outputPath));
            manager.listener.onMusicReady(music);
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // The scaled value is truncated, so 2500 becomes 2.
        manager.progressDialog.updateProgress((long) (progressTime * 0.001), manager.music.duration);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        FileUtils.deleteAllInDir(manager.outputPath);
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        Toast.makeText(manager.activity, "导出失败", Toast.LENGTH_SHORT).show();
    }
}
