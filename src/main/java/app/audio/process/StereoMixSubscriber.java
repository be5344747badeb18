/*
 * Handles the right-channel volume pass of a TrackManager's stereo surround export. When that pass
 * finishes, it labels the dialog as step 5, mixes leftVolume.wav and rightVolume.wav into
 * circle.wav, and passes that path to MusicExportSubscriber for the final step. On error it
 * empties the manager's output directory, dismisses the dialog only if its activity is alive, and
 * shows a toast.
 */
package app.audio.process;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import app.util.AudioPaths;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.manager.MusicExportSubscriber;
import studio.britefen.audioedit.manager.TrackManager;

public class StereoMixSubscriber extends RxFFmpegSubscriber {
    public final TrackManager manager;

    public StereoMixSubscriber(TrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String message) {
        FileUtils.deleteAllInDir(manager.outputPath);
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed()
                && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        Toast toast = Toast.makeText(manager.activity, "导出失败", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onFinish() {
        ProgressDialog dialog = manager.progressDialog;
        if (dialog.isShowing() && dialog.messageView != null) {
            dialog.messageView.setText("立体声环绕导出中（5/5）");
        }
        String circleAudio = AudioPaths.joinPath(new StringBuilder(), manager.outputPath,
                "circle.wav");
        // The left pass is boosted by 2 and the right pass by 1.9 before amix combines them, and
        // -ac 2 forces a two-channel result. -y overwrites any circle.wav left from an earlier
        // export.
        String[] commands = {"-y", "-i",
                AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "leftVolume.wav"), "-i",
                AudioPaths.joinPath(new StringBuilder(), manager.outputPath, "rightVolume.wav"),
                "-filter_complex",
                "[0:a]volume=2[a0];[1:a]volume=1.9[a1];[a0][a1]amix=inputs=2[out]",
                "-map", "[out]", "-ac", "2", circleAudio};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new MusicExportSubscriber(manager, circleAudio));
    }


    @Override
    public void onProgress(int progress, long progressTime) {
        // Scaling progressTime by 0.001 and casting truncates the result, so 12500 becomes 12; the
        // value is reported against the music duration.
        manager.progressDialog.updateProgress((long) (progressTime * 0.001),
                manager.music.duration);
    }

    @Override
    public void onCancel() {

    }
}
