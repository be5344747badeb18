package app.audio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import studio.britefen.audioedit.bean.Music;

/**
 * ffmpeg arguments for the editing jobs. The output's extension chooses its format.
 */
public final class AudioCommandBuilder {

    /**
     * Cuts music's startTime..endTime (ms) and applies its speed, volume (percent) and fade-in and
     * fade-out lengths (ms, on the sped-up result). Every caller passes false for flag, which
     * changes nothing here.
     */
    public static String[] buildCutArgs(Music music, boolean flag, String outputPath) {
        long span = music.endTime - music.startTime;
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-ss", seconds(music.startTime), "-t", seconds(span),
                "-i", music.path, "-vn"));
        long length = (long) (span / music.speed);
        List<String> filters = new ArrayList<>();
        if (music.speed != 1.0F) {
            filters.add("atempo=" + music.speed);
        }
        if (music.volume != 100) {
            filters.add("volume=" + music.volume / 100.0);
        }
        if (music.fadeInDuration > 0) {
            filters.add("afade=t=in:st=0:d=" + seconds(music.fadeInDuration));
        }
        if (music.fadeOutDuration > 0) {
            filters.add("afade=t=out:st=" + seconds(Math.max(0, length - music.fadeOutDuration))
                    + ":d=" + seconds(music.fadeOutDuration));
        }
        if (!filters.isEmpty()) {
            args.addAll(Arrays.asList("-af", String.join(",", filters)));
        }
        args.add(outputPath);
        return args.toArray(new String[0]);
    }

    /** Joins the files one after another. */
    public static String[] buildConcatArgs(List<String> paths, String outputPath) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            args.addAll(Arrays.asList("-i", paths.get(i)));
            filter.append('[').append(i).append(":a]");
        }
        filter.append("concat=n=").append(paths.size()).append(":v=0:a=1[out]");
        args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]", outputPath));
        return args.toArray(new String[0]);
    }

    /** durationMs of stereo silence. */
    public static String[] buildSilenceArgs(long durationMs, String outputPath) {
        return new String[]{"-y", "-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo", "-t", seconds(durationMs), outputPath};
    }

    /**
     * The audio of inputPath in the format of outputPath's extension. Several audio streams (a channel
     * split writes one per channel) become the channels of one.
     */
    public static String[] buildRemuxArgs(String inputPath, String outputPath) {
        int streams = RxFFmpegInvoke.getInstance().getMediaInfo(inputPath).split("codec_type=audio", -1).length - 1;
        if (streams > 1) {
            return new String[]{"-y", "-i", inputPath, "-filter_complex", "amerge=inputs=" + streams, "-vn", outputPath};
        }
        return new String[]{"-y", "-i", inputPath, "-vn", outputPath};
    }

    private static String seconds(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }
}
