// Stand-in for the Huawei audio editor SDK's file noise reduction (com.huawei.hms:audio-editor-sdk, not served; the real
// one runs a native model): Debian's ffmpeg reduces the noise with its afftdn filter and writes outDir/name.wav;
// the callback hears of it on a worker thread.
package com.huawei.hms.audioeditor.sdk;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class HAENoiseReductionFile {
    private final FfmpegFileJob job = new FfmpegFileJob();
    private boolean deNoising;

    public void setDeNoising(boolean deNoising) {
        this.deNoising = deNoising;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        String out = new File(outAudioDir, outAudioName + ".wav").getPath();
        job.start(inAudioPath, Arrays.asList("-af", deNoising ? "afftdn" : "anull", out), Collections.singletonList(out), callback);
    }

    public void cancel() {
        job.cancel();
    }
}
