// Stand-in for WlMedia (com.github.wanliyang1990:wlmedia, a native player; no registry serves it): a plain audio
// player on android.media.MediaPlayer that reports prepared, position, completion and errors to its listener.
package com.ywl5320.wlmedia;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

public class WlMedia {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private WlOnMediaInfoListener listener;
    private String source;
    private boolean loop;
    private boolean paused;
    private int volume = 100;
    private double pitch = 1.0;
    private float speed = 1.0F;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.c(player.getCurrentPosition() / 1000.0, getDuration());
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    public void setPlayModel(WlPlayModel model) {
    }

    public void setUseSoundTouch(boolean use) {
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        this.listener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLoopPlay(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    /** Prepares the source; the listener hears j() when it is ready. */
    public void prepared() {
        release();
        paused = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.j();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.d(WlComplete.WL_COMPLETE_EOF, "");
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.e(what, "play error " + what + " " + extra);
            }
            return true;
        });
        try {
            player.setDataSource(source);
            player.setLooping(loop);
            setVolume(volume);
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.e(-1, String.valueOf(e.getMessage()));
            }
        }
    }

    public void start() {
        if (player == null) {
            return;
        }
        player.start();
        paused = false;
        applyParams();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        paused = true;
    }

    public boolean isPause() {
        return paused;
    }

    public void seek(double seconds) {
        if (player != null) {
            player.seekTo((int) (seconds * 1000));
        }
    }

    /** Plays the source again from its start. */
    public void next() {
        prepared();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** In seconds. */
    public double getDuration() {
        return player == null ? 0 : player.getDuration() / 1000.0;
    }

    public void setVolume(int percent) {
        volume = percent;
        if (player != null) {
            player.setVolume(percent / 100F, percent / 100F);
        }
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
        applyParams();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applyParams();
    }

    private void applyParams() {
        if (player != null && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setPitch((float) pitch).setSpeed(speed));
        }
    }
}
