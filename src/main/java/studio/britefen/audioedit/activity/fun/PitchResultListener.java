/*
 * Handles the result of the SoundTouch speed and pitch render. On success it deletes the temp
 * file, closes the loading dialog and opens DoneActivity with the output's name and a duration
 * read from the file. On error it closes the dialog, deletes the activity's output and shows a
 * toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.helper.SoundTouchHelper;

import util.TimeFormatter;

public class PitchResultListener implements SoundTouchHelper.Listener {

    public final PitchActivity activity;

    public PitchResultListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String outputPath) {
        // The temp file is removed only on success.
        FileUtils.delete(activity.tempPath);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
        // The duration is measured from the written file, because changing the speed changes the
        // length.
        Music music = new Music(outputPath, FileUtils.getFileNameNoExtension(outputPath), TimeFormatter.getDuration(outputPath));
        DoneActivity.start(activity, music);
    }

    @Override
    public void onError(String message) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
        // This deletes activity.outputPath; the callback itself carries no path.
        FileUtils.delete(activity.outputPath);
        Toast.makeText(activity, "变速变调失败", Toast.LENGTH_SHORT).show();
    }
}
