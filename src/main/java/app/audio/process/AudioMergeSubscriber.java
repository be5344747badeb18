/*
 * Handles one FFmpeg audio-processing run for an AVMergeManager: progress refreshes its dialog,
 * success calls its merge step, and an error dismisses the dialog, deletes its audio file and
 * shows a toast.
 */
package app.audio.process;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import studio.britefen.audioedit.manager.AVMergeManager;

/**
 * AVMergeManager 音频处理步骤的 Subscriber。
 */
public class AudioMergeSubscriber extends RxFFmpegSubscriber {
    public final AVMergeManager manager;

    public AudioMergeSubscriber(AVMergeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String message) {
        // Dismisses only a showing dialog whose activity is still alive, since dismissing one tied
        // to a finishing or destroyed activity can throw.
        if (manager.progressDialog != null && manager.progressDialog.isShowing()
                && manager.activity != null && !manager.activity.isDestroyed()
                && !manager.activity.isFinishing()) {
            manager.progressDialog.dismiss();
        }
        FileUtils.delete(manager.audioPath);
        Toast.makeText(manager.activity, "音频处理失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        manager.merge();
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        manager.progressDialog.updateProgress((long) (progressTime * 0.001),
                manager.video.duration);
    }

    @Override
    public void onCancel() {

    }
}
