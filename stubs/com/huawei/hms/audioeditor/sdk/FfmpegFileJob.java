// Part of the stand-ins for the Huawei audio editor SDK's file processors (HAENoiseReductionFile,
// HAEAudioSeparationFile; com.huawei.hms:audio-editor-sdk is not served): runs Debian's ffmpeg on a worker thread and
// reports to the ChangeSoundCallback there: progress in percent from ffmpeg's "time=" output, then each written file,
// a failure (ffmpeg's exit code) or the cancel.
package com.huawei.hms.audioeditor.sdk;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FfmpegFileJob {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private volatile Process process;
    private volatile boolean cancelled;

    /** Reads in and writes each of outs, with the output options before each one in outputArgs. */
    void start(String in, List<String> outputArgs, List<String> outs, ChangeSoundCallback callback) {
        start(in, () -> outputArgs, outs, callback);
    }

    /** As above, with the output options made on the worker thread. */
    void start(String in, Callable<List<String>> outputArgs, List<String> outs, ChangeSoundCallback callback) {
        cancelled = false;
        new Thread(() -> {
            try {
                List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-i", in));
                args.addAll(outputArgs.call());
                Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
                process = p;
                double total = 0;
                StringBuilder line = new StringBuilder();
                try (InputStreamReader reader = new InputStreamReader(p.getInputStream())) {
                    for (int c; (c = reader.read()) != -1; ) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                            continue;
                        }
                        Matcher d = DURATION.matcher(line);
                        Matcher t = TIME.matcher(line);
                        if (total == 0 && d.find()) {
                            total = seconds(d);
                        } else if (total > 0 && t.find()) {
                            callback.onProgress((int) Math.min(100, seconds(t) * 100 / total));
                        }
                        line.setLength(0);
                    }
                } catch (java.io.IOException e) {
                    // the stream closes when cancel() ends the process
                }
                int code = p.waitFor();
                if (cancelled) {
                    callback.onCancel();
                } else if (code != 0) {
                    callback.onFail(code);
                } else {
                    outs.forEach(callback::onSuccess);
                }
            } catch (Exception e) {
                callback.onFail(-1);
            }
        }).start();
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private static double seconds(Matcher m) {
        return Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
