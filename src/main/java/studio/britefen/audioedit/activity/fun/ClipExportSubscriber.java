/*
 * Receives FFmpeg callbacks for one segment of a clip export; outputPath names that segment's
 * file. When the job finishes, it either completes the save or asks the activity to export the
 * next segment. On an error it deletes both the segment and the activity's final output.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class ClipExportSubscriber extends RxFFmpegSubscriber {
    public final ClipActivity activity;
    public final String outputPath;

    public ClipExportSubscriber(ClipActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        // A selection ending at the track's end leaves nothing after it, so the save is done;
        // otherwise another segment is exported.
        if (activity.music.endTime == activity.music.duration) {
            ClipActivity.onSaveFinished(activity);
        } else {
            activity.exportNextSegment();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        // Progress is compared with the selection length at playback speed. For example, start
        // 10000 and end 40000 at speed 2 gives a total of 15000.
        activity.progressDialog.updateProgress((long) (progressTime * 0.001), (long) ((activity.music.endTime - activity.music.startTime) / activity.music.speed));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        FileUtils.delete(outputPath);
        FileUtils.delete(activity.outputPath);
        ClipActivity.showExportError(activity);
    }
}
