/*
 * Receives the SDK's separation result and, on the UI thread, stops the ticker and dialog before
 * opening DoneActivity or showing the failure code.
 */
package app.selectaudio.handlers;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

/**
 * Reports the separation started by SelectAudioActivity.startSeparation: the ticker stops and the
 * dialog closes, then the accompaniment goes to DoneActivity or a toast carries the error code.
 */
public class SeparationTaskCallback implements ChangeSoundCallback {

    private final SelectAudioActivity activity;

    public SeparationTaskCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // ProgressTickHandler shows the progress.
    }

    @Override
    public void onSuccess(String path) {
        // runOnUiThread puts the dialog dismissal and the activity start on the UI thread,
        // whatever thread the SDK reports from.
        activity.runOnUiThread(() -> {
            stop();
            // The result becomes a Music with its file name minus extension and its measured
            // duration.
            DoneActivity.start(activity, new Music(path, FileUtils.getFileNameNoExtension(path),
                    TimeFormatter.getDuration(path)));
        });
    }

    @Override
    public void onFail(int errorCode) {
        activity.runOnUiThread(() -> {
            stop();
            Toast.makeText(activity, "伴奏提取失败" + errorCode, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onCancel() {
    }

    private void stop() {
        if (activity.progressHandler != null) {
            // A null token removes every pending callback and message, which ends the repeating
            // tick.
            activity.progressHandler.removeCallbacksAndMessages(null);
        }
        // Dismissing only while the activity is alive avoids touching a dialog whose window is
        // going away.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()
                && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }
}
