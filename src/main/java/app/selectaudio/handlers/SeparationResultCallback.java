/*
 * Continues the accompaniment separation flow once the instrument list arrives. Matching
 * instrument ids are cached on the activity, and separation starts with the given Music, output
 * path and shared progress dialog. On an empty reply or an error, it closes the dialog (only while
 * the activity is alive) and stops the tick loop. Only the error path shows a toast, which
 * includes the error code.
 */
package app.selectaudio.handlers;

import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.SeparationBean;

import java.util.List;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;

public class SeparationResultCallback implements SeparationCloudCallBack<List<SeparationBean>> {

    private final SelectAudioActivity activity;
    private final Music music;
    private final String path;

    public SeparationResultCallback(SelectAudioActivity activity, Music music, String path) {
        this.activity = activity;
        this.music = music;
        this.path = path;
    }

    @Override
    public void onFinish(List<SeparationBean> separationBeans) {
        if (separationBeans == null || separationBeans.isEmpty()) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                }
            }
            if (activity.progressHandler != null) {
                activity.progressHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // Matches are appended to the shared cache, so later taps skip this fetch. startSeparation
        // is called even when no entry matched.
        for (SeparationBean bean : separationBeans) {
            if (TextUtils.equals(bean.getDesc(), "伴奏")) {
                activity.instruments.add(bean.getInstrument());
            }
        }
        activity.startSeparation(music, path, activity.progressDialog);
    }

    @Override
    public void onError(int errorCode) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
        // Ticks must be stopped here, or the handler keeps reposting every 100 ms after the dialog
        // is gone.
        if (activity.progressHandler != null) {
            activity.progressHandler.removeCallbacksAndMessages(null);
        }
        Toast.makeText(activity, "伴奏提取失败" + errorCode, Toast.LENGTH_LONG).show();
    }
}
