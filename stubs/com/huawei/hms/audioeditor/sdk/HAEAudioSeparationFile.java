// Stand-in for the Huawei audio editor SDK's file separation (com.huawei.hms:audio-editor-sdk, not served; the real one
// asks a cloud service for the instruments and separates there). The "cloud" offers the voice and the accompaniment;
// Debian's ffmpeg separates: the accompaniment by removing the centre (left minus right, right minus left), the voice
// as the centre. Each asked-for instrument is written to outDir/name_instrument.wav. Callbacks come on a worker thread.
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.SeparationBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HAEAudioSeparationFile {
    private static final List<SeparationBean> INSTRUMENTS = Arrays.asList(
            new SeparationBean("vocals", "人声", "aformat=channel_layouts=stereo,pan=mono|c0=0.5*c0+0.5*c1"),
            new SeparationBean("accomp", "伴奏", "aformat=channel_layouts=stereo,pan=stereo|c0=c0-c1|c1=c1-c0"));

    private final FfmpegFileJob job = new FfmpegFileJob();
    private List<String> instruments = new ArrayList<>();

    public void getInstruments(SeparationCloudCallBack<List<SeparationBean>> callBack) {
        new Thread(() -> callBack.onFinish(INSTRUMENTS)).start();
    }

    public void setInstruments(List<String> instruments) {
        this.instruments = new ArrayList<>(instruments);
    }

    public void startSeparationTasks(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        List<String> args = new ArrayList<>();
        List<String> outs = new ArrayList<>();
        for (SeparationBean bean : INSTRUMENTS) {
            if (instruments.contains(bean.getInstrument())) {
                String out = new File(outAudioDir, outAudioName + "_" + bean.getInstrument() + ".wav").getPath();
                args.addAll(Arrays.asList("-af", bean.filter, out));
                outs.add(out);
            }
        }
        job.start(inAudioPath, args, outs, callback);
    }

    public void cancel() {
        job.cancel();
    }
}
