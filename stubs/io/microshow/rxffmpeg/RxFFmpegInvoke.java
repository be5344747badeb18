// Stand-in for RxFFmpeg (com.github.microshow:RxFFmpeg, native ffmpeg; no registry serves it): runs Debian's
// ffmpeg with the callers' arguments (a leading "ffmpeg" dropped), reports progress from its "time=" output,
// then finish, error or cancel (exit()); getMediaInfo runs ffprobe.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private volatile Process process;
    private volatile boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * The debug flag is ignored in this stub, so no extra ffmpeg output is logged, unlike
     * RxFFmpeg, where setDebug(true) turns on the library's debug logging.
     */
    public void setDebug(boolean debug) {
    }

    /** Runs on an io thread; the subscriber hears of it on the main thread. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stops the running command; its subscriber gets onCancel. */
    public void exit() {
        Process p = process;
        if (p != null) {
            cancelled = true;
            p.destroy();
        }
    }

    /** ffprobe's description of the file's streams and format (empty if it can't be read). */
    public String getMediaInfo(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_streams", "-show_format", path)
                    .redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            }
            return p.waitFor() == 0 ? out.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        int from = command.length > 0 && "ffmpeg".equals(command[0]) ? 1 : 0;
        args.addAll(Arrays.asList(command).subList(from, command.length));
        cancelled = false;
        Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
        process = p;
        long total = 0;
        String last = "";
        StringBuilder line = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(p.getInputStream())) {
            for (int c; (c = reader.read()) != -1; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                last = line.toString();
                line.setLength(0);
                Matcher d = DURATION.matcher(last);
                if (total == 0 && d.find()) {
                    total = micros(d);
                }
                Matcher t = TIME.matcher(last);
                if (t.find()) {
                    long time = micros(t);
                    int percent = total > 0 ? (int) Math.min(100, time * 100 / total) : 0;
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, percent, time));
                }
            }
        } catch (IOException e) {
            if (!cancelled) {
                throw e;
            }
        }
        int code = p.waitFor();
        process = null;
        if (cancelled) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
            emitter.onComplete();
        } else if (code == 0) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, 0));
            emitter.onComplete();
        } else {
            emitter.tryOnError(new RuntimeException(last));
        }
    }

    private static long micros(Matcher m) {
        double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }
}
