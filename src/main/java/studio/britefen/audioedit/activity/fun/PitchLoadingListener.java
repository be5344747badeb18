/*
 * Cancels a pitch job from the loading dialog. It deletes the intermediate file, disposes any live
 * SoundTouch subscriptions, empties their list and stops the shared FFmpeg instance.
 */
package studio.britefen.audioedit.activity.fun;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.disposables.Disposable;

import studio.britefen.audioedit.dialog.LoadingDialog;

public class PitchLoadingListener implements LoadingDialog.Listener {
    public final PitchActivity activity;

    public PitchLoadingListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancel() {
        FileUtils.delete(activity.tempPath);
        for (Disposable disposable : activity.soundTouchHelper.disposables) {
            // Entries that are already disposed are skipped, and the list is cleared afterwards.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        activity.soundTouchHelper.disposables.clear();
        RxFFmpegInvoke.getInstance().exit();
    }
}
