/*
 * Handles the FFmpeg run for one MixTrack of a MixingManager, which processes its tracks one after
 * another. Each finished run records its output path and then starts either the next track or,
 * after the last one, the combined mix. An error empties the manager's output directory, dismisses
 * the dialog if its activity is alive, and shows a toast.
 */
package app.audio.process;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import model.MixTrack;
import studio.britefen.audioedit.manager.MixingManager;

public class MixingSubscriber extends RxFFmpegSubscriber {
    public final MixingManager manager;
    public final String outputPath;
    public final MixTrack track;

    public MixingSubscriber(MixingManager manager, String outputPath, MixTrack track) {
        this.manager = manager;
        this.outputPath = outputPath;
        this.track = track;
    }

    @Override
    public void onError(String message) {
        FileUtils.deleteAllInDir(manager.outputDir);
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed()
                && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        Toast toast = Toast.makeText(manager.activity, "混音失败", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onFinish() {
        // The path is added before the index moves. With 3 tracks, the third run makes trackIndex
        // 3, which equals tracks.size(), so inputPaths already holds all three outputs when mixAll
        // is called.
        manager.inputPaths.add(outputPath);
        manager.trackIndex++;
        if (manager.trackIndex == manager.tracks.size()) {
            manager.mixAll();
        } else {
            manager.mixNextTrack();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        manager.progressDialog.updateProgress((long) (progressTime * 0.001), track.music.duration);
    }

    @Override
    public void onCancel() {

    }
}
