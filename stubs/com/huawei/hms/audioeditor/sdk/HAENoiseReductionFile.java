// Stand-in for the Huawei audio editor SDK's file noise reduction (com.huawei.hms:audio-editor-sdk, not served; the real
// one runs a native model): Debian's ffmpeg measures the input's noise floor, reduces the noise with its afftdn filter
// at that floor and writes outDir/name.wav; the callback hears of it on a worker thread.
package com.huawei.hms.audioeditor.sdk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HAENoiseReductionFile {
    private static final Pattern MEAN = Pattern.compile("mean_volume: (-?\\d+(?:\\.\\d+)?) dB");

    private final FfmpegFileJob job = new FfmpegFileJob();
    private boolean deNoising;

    public void setDeNoising(boolean deNoising) {
        this.deNoising = deNoising;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callback) {
        String out = new File(outAudioDir, outAudioName + ".wav").getPath();
        job.start(inAudioPath, () -> Arrays.asList("-af", deNoising ? "afftdn=nf=" + noiseFloor(inAudioPath) : "anull", out),
                Collections.singletonList(out), callback);
    }

    public void cancel() {
        job.cancel();
    }

    /**
     * The level (dB) of what afftdn takes out at its highest floor, which keeps tones above it: the input's
     * noise, within afftdn's floors (-80..-20).
     */
    private static double noiseFloor(String in) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-i", in, "-af", "afftdn=nf=-20:nr=97:om=n,volumedetect",
                "-f", "null", "-").redirectErrorStream(true).start();
        Matcher mean = MEAN.matcher(new String(p.getInputStream().readAllBytes()));
        p.waitFor();
        return mean.find() ? Math.max(-80, Math.min(-20, Double.parseDouble(mean.group(1)))) : -50;
    }
}
