/*
 * Cancel handler for an extraction run: when the progress dialog is cancelled it stops the running
 * FFmpeg command, resets the manager's index to 0, deletes every file in its result list and then
 * notifies the optional listener.
 */
package studio.britefen.audioedit.manager;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;

public class AextractCancelListener implements ProgressDialog.Listener {

    public final AextractManager manager;
    public final AextractManager.Listener listener;

    public AextractCancelListener(AextractManager manager, AextractManager.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        // FFmpeg is stopped before the deletes below so it is not still writing the files they
        // remove.
        RxFFmpegInvoke.getInstance().exit();
        manager.index = 0;
        for (Music music : manager.resultList) {
            FileUtils.delete(music.path);
        }
        if (listener != null){
            listener.cancel();
        }
    }
}
