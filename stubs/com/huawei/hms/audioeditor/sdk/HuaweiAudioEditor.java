// Stand-in for the Huawei audio editor SDK's multi-track engine (com.huawei.hms:audio-editor-sdk, not served; the real
// one mixes the lanes natively). It keeps the timeline and plays it on the main looper: a clock advances the play
// position from the range's start and reports it about every 40 ms; each asset of an unmuted lane sounds through its
// own android.media.MediaPlayer at the asset's volume while the position is inside it. Effects are not rendered.
// Export mixes the same assets into one file through Debian's ffmpeg, with their fades (afade) and noise reduction
// (afftdn); the other effects stay recorded only.
package com.huawei.hms.audioeditor.sdk;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HuaweiAudioEditor {
    private static final long TICK_MS = 40;
    private static HuaweiAudioEditor instance;

    private HAETimeLine timeLine = new HAETimeLine();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<HAEAudioAsset, MediaPlayer> players = new HashMap<>();
    private final Runnable tick = this::tick;
    private final FfmpegFileJob exportJob = new FfmpegFileJob();
    private PlayCallback playCallback;
    private boolean playing;
    private long currentTime;
    private long playStart;
    private long playEnd;
    private long startedAt;

    public static synchronized HuaweiAudioEditor getInstance() {
        if (instance == null) {
            instance = new HuaweiAudioEditor();
        }
        return instance;
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays the timeline from start to end (milliseconds). */
    public void playTimeLine(long start, long end) {
        stopPlayers();
        handler.removeCallbacks(tick);
        currentTime = start;
        playStart = start;
        playEnd = Math.min(end, timeLine.getEndTime());
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        tick();
    }

    public void pauseTimeLine() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            stopPlayers();
            if (playCallback != null) {
                playCallback.onPlayStopped();
            }
        }
    }

    public void seekTimeLine(long time) {
        seekTimeLine(time, null);
    }

    public void seekTimeLine(long time, SeekCallback callback) {
        if (playing) {
            playTimeLine(time, playEnd);
        } else {
            currentTime = time;
        }
        if (callback != null) {
            callback.onSeekFinished();
        }
    }

    /** Stops playing and starts a new, empty project. */
    public void release() {
        pauseTimeLine();
        timeLine = new HAETimeLine();
        currentTime = 0;
        playCallback = null;
    }

    /**
     * Mixes the assets of the unmuted lanes, each at its place and volume with its fades and noise reduction, into one
     * file at path as long as the timeline (the format follows the file's extension); the callback is called on a
     * worker thread.
     */
    public void exportAudio(String path, ChangeSoundCallback callback) {
        List<String> inputs = new ArrayList<>();
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            for (HAEAudioAsset asset : lane.getMute() ? Collections.<HAEAudioAsset>emptyList() : lane.getAssets()) {
                filter.append(String.format(Locale.US, "[%d:a]atrim=0:%.3f%s,volume=%.3f", inputs.size(),
                        asset.getDuration() / 1000.0,
                        Boolean.TRUE.equals(asset.getEffect("noiseReduction")) ? ",afftdn" : "", asset.getVolume()));
                if (asset.getFadeInTime() > 0) {
                    filter.append(String.format(Locale.US, ",afade=t=in:d=%.3f", asset.getFadeInTime() / 1000.0));
                }
                if (asset.getFadeOutTime() > 0) {
                    filter.append(String.format(Locale.US, ",afade=t=out:st=%.3f:d=%.3f",
                            Math.max(0, asset.getDuration() - asset.getFadeOutTime()) / 1000.0,
                            asset.getFadeOutTime() / 1000.0));
                }
                filter.append(String.format(Locale.US, ",adelay=%d:all=1[a%d];", asset.getStartTime(), inputs.size()));
                inputs.add(asset.getPath());
            }
        }
        if (inputs.isEmpty()) {
            callback.onFail(-1);
            return;
        }
        for (int i = 0; i < inputs.size(); i++) {
            filter.append("[a").append(i).append(']');
            if (i > 0) {
                args.addAll(Arrays.asList("-i", inputs.get(i)));
            }
        }
        filter.append("amix=inputs=").append(inputs.size()).append(":normalize=0,apad");
        args.addAll(Arrays.asList("-filter_complex", filter.toString(),
                "-t", String.format(Locale.US, "%.3f", timeLine.getEndTime() / 1000.0), path));
        exportJob.start(inputs.get(0), args, Collections.singletonList(path), callback);
    }

    public void cancelExport() {
        exportJob.cancel();
    }

    private void tick() {
        if (!playing) {
            return;
        }
        currentTime = Math.min(playStart + SystemClock.uptimeMillis() - startedAt, playEnd);
        try {
            startDuePlayers();
        } catch (Exception e) {
            SmartLog.e("HuaweiAudioEditor", "play failed " + e.getMessage());
            playing = false;
            stopPlayers();
            if (playCallback != null) {
                playCallback.onPlayFailed();
            }
            return;
        }
        if (playCallback != null) {
            playCallback.onPlayProgress(currentTime);
        }
        if (currentTime >= playEnd) {
            playing = false;
            stopPlayers();
            if (playCallback != null) {
                playCallback.onPlayFinished();
            }
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void startDuePlayers() throws Exception {
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            for (HAEAudioAsset asset : lane.getAssets()) {
                boolean inside = !lane.getMute() && currentTime >= asset.getStartTime() && currentTime < asset.getEndTime();
                if (inside && !players.containsKey(asset)) {
                    MediaPlayer player = new MediaPlayer();
                    players.put(asset, player);
                    player.setDataSource(asset.getPath());
                    player.prepare();
                    player.setVolume(asset.getVolume(), asset.getVolume());
                    player.seekTo((int) (currentTime - asset.getStartTime()));
                    player.start();
                }
            }
        }
    }

    private void stopPlayers() {
        for (MediaPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    public interface PlayCallback {
        void onPlayProgress(long currentTime);

        void onPlayStopped();

        void onPlayFinished();

        void onPlayFailed();
    }

    public interface SeekCallback {
        void onSeekFinished();
    }
}
