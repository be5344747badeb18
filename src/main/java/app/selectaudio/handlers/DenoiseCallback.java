/*
 * Receives the outcome of a noise-reduction job started from EditActionClickListener and updates
 * the activity on the main thread, since each callback posts its work with runOnUiThread. Failure
 * closes the progress dialog and shows a long toast. Progress moves the dialog's bar. Success
 * closes the dialog and opens DoneActivity with the output file wrapped in a Music.
 */
package app.selectaudio.handlers;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;

import util.TimeFormatter;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;

public class DenoiseCallback implements ChangeSoundCallback {

    private final SelectAudioActivity activity;

    public DenoiseCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    // The dialog is dismissed only while the activity is still alive, so no
                    // dismiss reaches a window that is being torn down.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                Toast.makeText(activity, "降噪处理失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onProgress(int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.setProgress(progress);
            }
        });
    }

    @Override
    public void onSuccess(String fileName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                // The new Music uses the output path, its file name without extension as the
                // title, and a duration read by TimeFormatter.
                Music music = new Music(fileName, FileUtils.getFileNameNoExtension(fileName),
                        TimeFormatter.getDuration(fileName));
                DoneActivity.start(activity, music);
            }
        });
    }

    @Override
    public void onCancel() {
        // No action needed
    }
}
