/*
 * Fills the activity's cached instrument list from a separation options query. It keeps only
 * entries whose description equals the fixed accompaniment label. EditActionClickListener skips
 * fetching while this list is non-empty.
 */
package app.selectaudio.handlers;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.SeparationBean;

import java.util.List;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

public class InstrumentLoadCallback implements SeparationCloudCallBack<List<SeparationBean>> {

    private final SelectAudioActivity activity;

    public InstrumentLoadCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SeparationBean> separationBeans) {
        // A null or empty reply leaves the cache unchanged.
        if (separationBeans == null || separationBeans.isEmpty()) return;
        for (SeparationBean bean : separationBeans) {
            // TextUtils.equals is null-safe, so entries without a description are simply skipped.
            if (TextUtils.equals(bean.getDesc(), "伴奏")) {
                activity.instruments.add(bean.getInstrument());
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Ignored — instruments will be loaded on-demand
    }
}
