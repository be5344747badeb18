/*
 * Handles an FFmpeg run in a five-step stereo surround export for a TrackManager. When that run
 * finishes, it labels the dialog as step 4 and starts a volume pass that turns right.wav into
 * rightVolume.wav, with StereoMixSubscriber chained to it. On error it empties the manager's
 * output directory, dismisses the dialog only if its activity is alive, and shows a toast.
 */
package app.audio.process;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import app.util.AudioPaths;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.manager.TrackManager;

public class RightChannelExportSubscriber extends RxFFmpegSubscriber {
    public final TrackManager manager;

    public RightChannelExportSubscriber(TrackManager manager) {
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
            dialog.messageView.setText("立体声环绕导出中（4/5）");
        }
        String rightAudioVolume = AudioPaths.joinPath(new StringBuilder(),
                manager.outputPath, "right.wav");
        String rightVolume = AudioPaths.joinPath(new StringBuilder(),
                manager.outputPath, "rightVolume.wav");
        // This is the mirror of the left gain over the same 8-second cycle. It first falls as
        // 1.0-0.8*mod(2t,8)/8, so t=0 gives 1.0 and t=2 gives 0.6, then rises as
        // 0.2+0.8*mod(t-4,8)/4, so t=4 gives 0.2 and t=6 gives 0.6. The right side is therefore
        // quiet whenever the left is loud.
        String[] commands = {"-y", "-i", rightAudioVolume, "-af",
                "volume='if(lt(mod(t,8)/8,0.5),1.0-0.8*mod(2*t,8)/8,0.2+0.8*mod(t-(8/2),8)/(8/2))':eval=frame",
                rightVolume};
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands)
                .subscribe(new StereoMixSubscriber(manager));
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        manager.progressDialog.updateProgress((long) (progressTime * 0.001),
                manager.music.duration);
    }

    @Override
    public void onCancel() {

    }
}
