/*
 * Plays one Music item's audio through a WlMedia engine in audio-only mode, applies the item's
 * pitch and speed, and forwards engine events to a Listener. The constructor registers the engine
 * callbacks, sets the source and calls prepared(). The first j() callback only marks the player
 * prepared and reports the duration, and any later j() starts playback. The started, prepared and
 * completed flags are shared between those callbacks and the control methods, which use them to
 * choose between start, resume and next(). After release() the engine reference is null, so the
 * player's methods skip the engine from then on.
 */
package studio.britefen.audioedit.wlmusic;

import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.Calendar;

import studio.britefen.audioedit.bean.Music;

public class WLMusicPlayer {

    public Music music;
    public WlMedia media;
    public Listener listener;
    /**
     * True while playback is treated as running; pause() clears it, and throttledSeek reads it to
     * decide whether to start before seeking.
     */
    public boolean started = false;
    /**
     * Set by the first j() callback; from then on j() starts playback instead of reporting the
     * duration.
     */
    public boolean prepared = false;
    /**
     * Set when d() reports the end; play() and throttledSeek then call next() instead of start or
     * resume, and the next j() clears it.
     */
    public boolean completed = false;
    public boolean nextRequested = false;
    public double seekProgress = 0L;

    /**
     * Every call site checks for a null listener before invoking these callbacks.
     */
    public interface Listener {

        /**
         * 准备完成
         *
         * @param duration 时长
         */
        void onDurationReady(double duration);

        /**
         * 开始播放
         *
         * @param player 播放器
         */
        void onPlayStarted(WLMusicPlayer player);

        /**
         * 暂停播放
         */
        void onPaused();

        /**
         * 播放完成
         */
        void onCompleted();

        /**
         * 播放进度
         *
         * @param timeMillis ms
         */
        void onTimeChanged(long timeMillis);

        /**
         * 出错
         *
         * @param error 错误
         */
        void onError(String error);

        /**
         * 跳转进度
         */
        void onProgress();

    }

    /**
     * loop goes straight to setLoopPlay; listener may be null.
     */
    public WLMusicPlayer(Music music, boolean loop, Listener listener) {
        this.music = music;
        this.listener = listener;
        this.started = false;
        this.prepared = false;
        this.completed = false;
        this.media = new WlMedia();
        this.media.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        this.media.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void j() {
                // Any new ready signal means the track is no longer finished.
                completed = false;
                if (prepared) {
                    started = true;
                    media.start();

                    if (WLMusicPlayer.this.listener != null) {
                        WLMusicPlayer.this.listener.onPlayStarted(WLMusicPlayer.this);
                    }
                } else {
                    prepared = true;
                    if (WLMusicPlayer.this.listener != null && media != null) {
                        WLMusicPlayer.this.listener.onDurationReady(media.getDuration());
                    }
                }
            }

            @Override
            public void f() {

            }

            @Override
            public void c(double curr, double total) {
                if (WLMusicPlayer.this.listener != null) {
                    // curr is scaled by 1000 and truncated to fit the millisecond parameter, so
                    // 12.3456 becomes 12345.
                    WLMusicPlayer.this.listener.onTimeChanged((long) (curr * 1000));
                }
            }

            @Override
            public void d(WlComplete type, String message) {
                completed = true;
                if (WLMusicPlayer.this.listener != null) {
                    WLMusicPlayer.this.listener.onCompleted();
                }
            }

            @Override
            public void e(int code, String msg) {
                if (WLMusicPlayer.this.listener != null) {
                    WLMusicPlayer.this.listener.onError(msg);
                }
            }

            @Override
            public void a(boolean isLoading) {

            }

            @Override
            public void i(boolean isComplete) {

            }

            @Override
            public byte[] b(byte[] bytes) {
                return new byte[0];
            }

            @Override
            public byte[] g(int size) {
                return new byte[0];
            }

            @Override
            public void h(int bufferPercentage) {

            }
        });
        // Source and sound-touch mode are set before prepared(); volume, pitch and speed are
        // applied right after it.
        this.media.setSource(music.path);
        this.media.setUseSoundTouch(true);
        this.media.setLoopPlay(loop);
        this.media.prepared();
        this.media.setVolume(100);
        // Pitch 0 maps to 1.0. Positive steps scale by 0.05, so 4 gives 1.2. Negative steps scale
        // by 0.5/24, so -12 gives 0.75.
        if (music.pitch == 0.0F) {
            this.media.setPitch(1.0);
        } else if (music.pitch > 0.0F) {
            this.media.setPitch(music.pitch * 0.5 * 0.1 + 1.0);
        } else {
            this.media.setPitch(music.pitch * 0.5 / 24.0 + 1.0);
        }
        this.media.setSpeed(music.speed);
    }

    public long lastSeekMillis = 0L;

    /**
     * Calls within 500 ms of the last accepted one are dropped. After completion, t is only stored
     * and next() is called instead of seeking. onProgress fires for every accepted call.
     */
    public void throttledSeek(double t) {
        long millis = Calendar.getInstance().getTimeInMillis();
        // A gap of exactly 500 ms is still dropped, and the stamp is updated only for accepted
        // calls.
        if (millis - lastSeekMillis <= 500L) {
            return;
        }
        lastSeekMillis = millis;
        seekProgress = t;
        if (completed) {
            if (media != null) {
                nextRequested = true;
                media.next();
            }
        } else if (media != null) {
            // A seek while not started also begins playback: it resumes if the engine is paused
            // and starts it otherwise.
            if (!started) {
                started = true;
                if (media.isPause()) {
                    media.resume();
                } else {
                    media.start();
                }
            }
            media.seek(t);
        }
        if (listener != null) {
            listener.onProgress();
        }
    }

    public void pause() {
        // Clearing started makes the next throttledSeek restart playback before it seeks.
        started = false;
        if (media != null) {
            media.pause();
        }
        if (listener != null) {
            listener.onPaused();
        }
    }

    public void release() {
        // The listener is cleared before stop and release, so callbacks that arrive during
        // teardown are not forwarded.
        started = false;
        completed = false;
        prepared = false;
        listener = null;
        if (media != null) {
            media.stop();
            media.release();
            media = null;
        }
    }

    /**
     * Unlike throttledSeek, this is not throttled, does not start playback and fires no
     * onProgress.
     */
    public void seek(double progress) {
        if (this.media != null) {
            media.seek(progress);
        }
    }

    public void setLoop(boolean loop) {
        if (media != null) {
            media.setLoopPlay(loop);
        }
    }

    public void setVolume(int percent) {
        if (media == null) {
            return;
        }
        media.setVolume(percent);
    }

    public void play() {
        // started is set whether or not the engine still exists.
        started = true;
        if (completed) {
            if (media != null) {
                media.next();
            }
        } else if (media != null) {
            if (media.isPause()) {
                media.resume();
            } else {
                media.start();
            }
        }
        if (listener != null) {
            listener.onPlayStarted(this);
        }
    }

    /**
     * Restores full volume and reapplies the constructor's pitch and speed mapping, reading the
     * current values from music.
     */
    public void applyPlaybackSettings() {
        if (media == null) {
            return;
        }
        media.setVolume(100);
        if (music.pitch == 0.0F) {
            media.setPitch(1.0);
        } else if (music.pitch > 0.0F) {
            media.setPitch(music.pitch * 0.5 * 0.1 + 1.0);
        } else {
            media.setPitch(music.pitch * 0.5 / 24.0 + 1.0);
        }
        media.setSpeed(music.speed);
    }
}
