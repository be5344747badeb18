/*
 * Receives FFmpeg callbacks for a single-pass clip save. Progress updates the activity's dialog,
 * finishing calls the shared save-finished step, and an error deletes the output and shows the
 * export error.
 */
package studio.britefen.audioedit.activity.fun;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class ClipSaveSubscriber extends RxFFmpegSubscriber {
    public final ClipActivity activity;

    public ClipSaveSubscriber(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        ClipActivity.onSaveFinished(activity);
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        Log.e("====progress===", "" + progressTime);
        // The total is the track length minus the selected span, divided by speed. For example,
        // duration 100000 with start 20000 and end 50000 at speed 1 gives 70000.
        activity.progressDialog.updateProgress((long) (progressTime * 0.001), (long) ((activity.music.duration - activity.music.endTime + activity.music.startTime) / activity.music.speed));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        // The partial output is deleted before the error is reported.
        FileUtils.delete(activity.outputPath);
        ClipActivity.showExportError(activity);
    }
}
