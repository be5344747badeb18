/*
 * Continues the pitch and speed change after the FFmpeg step. When FFmpeg is done, SoundTouch
 * reads the intermediate file and writes the final one on an I/O thread, then reports on the main
 * thread. An FFmpeg error closes the loading dialog, deletes the intermediate file and shows a
 * short toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.surina.soundtouch.SoundTouch;

import studio.britefen.audioedit.helper.SoundTouchFileTask;
import studio.britefen.audioedit.helper.SoundTouchHelper;
import studio.britefen.audioedit.helper.SoundTouchObserver;

public class PitchFfmpegSubscriber extends RxFFmpegSubscriber {
    public final PitchActivity activity;

    public PitchFfmpegSubscriber(PitchActivity activity) {
        this.activity = activity;
    }

    /**
     * After FFmpeg writes tempPath, SoundTouch turns it into outputPath using the pitch and speed.
     * The result reaches PitchResultListener through SoundTouchObserver.
     */
    @Override
    public void onFinish() {
        // These values are read from the activity once, when FFmpeg finishes, and this run uses
        // them from then on.
        SoundTouchHelper helper = activity.soundTouchHelper;
        String tempPath = activity.tempPath;
        String outputPath = activity.outputPath;
        float pitch = activity.music.pitch;
        float speed = activity.music.speed;
        PitchResultListener callback = new PitchResultListener(activity);
        try {
            SoundTouch touch = new SoundTouch();
            // 音调值的一半作为半音数
            float semiTones = pitch * 0.5f;
            Log.e("====pitch====", "" + semiTones);
            // For example, pitch 4 becomes 2 semitones. Speed is passed as the SoundTouch tempo,
            // which changes playback rate without shifting pitch.
            touch.setPitchSemiTones(touch.handle, semiTones);
            touch.setTempo(touch.handle, speed);
            // The helper's disposable list is emptied before the new task starts.
            helper.disposables.clear();
            SoundTouchFileTask task = new SoundTouchFileTask(helper, touch, tempPath, outputPath);
            Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SoundTouchObserver(helper, callback, outputPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int i, long l) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String s) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
        FileUtils.delete(activity.tempPath);
        Toast.makeText(activity, "变速变调失败", Toast.LENGTH_SHORT).show();
    }
}
