package studio.britefen.audioedit.manager;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import studio.britefen.audioedit.dialog.ProgressDialog;

public class MixingCancelListener implements ProgressDialog.Listener {

    public final MixingManager manager;

    public MixingCancelListener(MixingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        // Stop ffmpeg before touching outputDir so nothing keeps writing into it.
        RxFFmpegInvoke.getInstance().exit();
        FileUtils.deleteAllInDir(manager.outputDir);
    }
}
