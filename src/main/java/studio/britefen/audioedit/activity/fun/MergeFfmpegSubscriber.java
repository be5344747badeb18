/*
 * Tracks an FFmpeg run on the merge screen that writes outputPath. Progress is shown in the dialog
 * against the given duration. On finish the dialog closes, a new Music entry for that file is
 * added to the list, and the adapter and views refresh.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import studio.britefen.audioedit.bean.Music;

public class MergeFfmpegSubscriber extends RxFFmpegSubscriber {
    public final MergeActivity activity;
    public final String outputPath;
    public final long duration;

    public MergeFfmpegSubscriber(MergeActivity activity, String outputPath, long duration) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.duration = duration;
    }


    @Override
    public void onFinish() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        // The entry's name is the file name taken from outputPath, and its length is the duration
        // passed to the constructor rather than a value read from the file.
        Music newMusic = new Music(outputPath, FileUtils.getFileName(outputPath), duration);
        activity.musicList.add(newMusic);
        activity.adapter.notifyDataSetChanged();
        activity.refreshViews();
    }

    @Override
    public void onProgress(int i, long l) {
        activity.progressDialog.updateProgress((long) (l * 0.001), duration);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String s) {
        // On error nothing is added to the list; the dialog closes and a long toast is shown.
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "生成空白音频失败", Toast.LENGTH_LONG).show();
    }
}
