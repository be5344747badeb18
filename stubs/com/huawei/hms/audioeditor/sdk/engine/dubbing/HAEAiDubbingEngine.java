// Stand-in for the Huawei audio editor SDK's AI dubbing engine (com.huawei.hms:audio-editor-sdk, not served; the real
// one speaks through a cloud service). Speech comes from Debian's espeak-ng, made 16 kHz 16-bit 2-channel PCM by
// ffmpeg, and is handed to the callback in chunks on a worker thread. speak's mode takes the SDK's flags: 2 (external
// playback) leaves the playing to the caller, otherwise the engine plays the speech itself. Events: 7 when the
// synthesis is complete, 4 when its own playing stops.
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Pair;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HAEAiDubbingEngine {
    private static final List<HAEAiDubbingSpeaker> SPEAKERS = Arrays.asList(
            new HAEAiDubbingSpeaker("1", "普通话女声"), new HAEAiDubbingSpeaker("2", "普通话男声"));
    private static final int CHUNK = 16000 * 4 / 5;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private HAEAiDubbingConfig config;
    private HAEAiDubbingCallback callback;
    private volatile String current;
    private volatile boolean external;
    private int count;

    public HAEAiDubbingEngine(HAEAiDubbingConfig config) {
        this.config = config;
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        this.config = config;
    }

    /** Hands the speaker list to the callback at once. */
    public void setAiDubbingCallback(HAEAiDubbingCallback callback) {
        this.callback = callback;
        callback.onSpeakerUpdate(SPEAKERS, Arrays.asList("zh-Hans"), Arrays.asList());
    }

    /** The languages the speakers speak (one: Mandarin), and their names. */
    public List<String> getLanguages() {
        return Arrays.asList("zh-Hans");
    }

    public List<String> getLanguagesDesc() {
        return Arrays.asList("普通话");
    }

    /** The speakers of a language; the stand-in has them at hand, so both forms answer at once. */
    public List<HAEAiDubbingSpeaker> getSpeaker(String language) {
        return getLanguages().contains(language) ? SPEAKERS : Arrays.asList();
    }

    public List<HAEAiDubbingSpeaker> getSpeakerNoRequest(String language) {
        return getSpeaker(language);
    }

    /** Drops the task before (flush) and queues the text; returns the new task's id. */
    public String speak(String text, int mode) {
        String taskId = "dubbing-" + (++count);
        current = taskId;
        external = (mode & 2) != 0;
        HAEAiDubbingConfig settings = config;
        worker.execute(() -> run(taskId, text, mode, settings));
        return taskId;
    }

    public void stop() {
        current = null;
    }

    /** Releases the engine: its own playing stops; a speech it hands to the caller (external playback) completes. */
    public void shutdown() {
        if (!external) {
            stop();
        }
        worker.shutdown();
    }

    private void run(String taskId, String text, int mode, HAEAiDubbingConfig settings) {
        if (!taskId.equals(current) || callback == null) {
            return;
        }
        byte[] pcm;
        try {
            pcm = synthesize(text, settings);
        } catch (Exception e) {
            callback.onError(taskId, new HAEAiDubbingError(String.valueOf(e.getMessage())));
            return;
        }
        for (int at = 0; at < pcm.length && taskId.equals(current); at += CHUNK) {
            int end = Math.min(pcm.length, at + CHUNK);
            int spoken = (int) ((long) text.length() * end / pcm.length);
            callback.onAudioAvailable(taskId, new HAEAiDubbingAudioInfo(Arrays.copyOfRange(pcm, at, end)), 0,
                    new Pair<>(spoken, text.length()), new Bundle());
        }
        if (!taskId.equals(current)) {
            return;
        }
        callback.onEvent(taskId, 7, new Bundle());
        if ((mode & 2) == 0) {
            play(taskId, text, pcm);
            callback.onEvent(taskId, 4, new Bundle());
        }
    }

    private void play(String taskId, String text, byte[] pcm) {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, CHUNK, AudioTrack.MODE_STREAM);
        callback.onRangeStart(taskId, 0, text.length());
        track.play();
        for (int at = 0; at < pcm.length && taskId.equals(current); at += CHUNK) {
            track.write(pcm, at, Math.min(CHUNK, pcm.length - at));
        }
        track.stop();
        track.release();
    }

    /** espeak-ng speaks the text (Mandarin; speaker 2 a male voice), ffmpeg turns it into the engine's PCM. */
    private static byte[] synthesize(String text, HAEAiDubbingConfig settings) throws Exception {
        File wav = File.createTempFile("dubbing", ".wav");
        File pcm = File.createTempFile("dubbing", ".pcm");
        try {
            String voice = settings.type == 2 ? "cmn+m3" : "cmn+f3";
            Process speech = new ProcessBuilder("espeak-ng", "-v", voice, "-s", String.valueOf(175 * settings.speed / 100),
                    "-a", String.valueOf(settings.volume), "-w", wav.getPath(), "--stdin").start();
            try (OutputStream in = speech.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            if (speech.waitFor() != 0 || new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(),
                    "-f", "s16le", "-ar", "16000", "-ac", "2", pcm.getPath()).inheritIO().start().waitFor() != 0) {
                throw new IllegalStateException("speech synthesis failed");
            }
            return Files.readAllBytes(pcm.toPath());
        } finally {
            wav.delete();
            pcm.delete();
        }
    }
}
