/*
 * Player callbacks for the finished-audio list that mirror playback onto whichever row
 * adapter.playingHolder points at, so the row can change without replacing this listener. Each UI
 * update is skipped when no row is held. startMillis is the resume point in milliseconds, applied
 * once the duration is known.
 */
package studio.britefen.audioedit.adapter;

import android.widget.Toast;

import util.TimeFormatter;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class DonePlayerListener implements WLMusicPlayer.Listener {
    public final Music music;
    public final DoneAdapter adapter;
    public final long startMillis;

    public DonePlayerListener(DoneAdapter adapter, long startMillis, Music music) {
        this.adapter = adapter;
        this.startMillis = startMillis;
        this.music = music;
    }

    @Override
    public void onDurationReady(double durationSec) {
        // An existing positive duration is kept. Otherwise the reported seconds are converted to
        // milliseconds, e.g. 3.5 s becomes 3500.
        if (music.duration <= 0) {
            music.duration = (long) (durationSec * 1000);
        }
        if (adapter.playingHolder != null) {
            adapter.playingHolder.binding.tvDuration.setText(TimeFormatter.formatTime(music.duration));
            // The seek bar range is in milliseconds, matching the progress values delivered to
            // onTimeChanged.
            adapter.playingHolder.binding.seekBar.setMax((int) music.duration);
        }
        adapter.player.throttledSeek(startMillis * 0.001);
    }

    @Override
    public void onTimeChanged(long progress) {
        if (adapter.playingHolder != null) {
            adapter.playingHolder.binding.seekBar.setProgress((int) progress);
        }
    }

    @Override
    public void onProgress() {
        if (adapter.playingHolder != null) {
            adapter.playingHolder.binding.ivPlay.setImageResource(R.drawable.ic_stop);
        }
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        // A pending next request is consumed here, so the jump to startMillis happens only on that
        // start. 12000 ms seeks to 12.0 s.
        if (adapter.player.nextRequested) {
            adapter.player.nextRequested = false;
            adapter.player.seek(startMillis * 0.001);
        }
        if (adapter.playingHolder != null) {
            adapter.playingHolder.binding.ivPlay.setImageResource(R.drawable.ic_stop);
        }
    }

    @Override
    public void onPaused() {
        if (adapter.playingHolder != null) {
            adapter.playingHolder.binding.ivPlay.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(adapter.context, "播放音频出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {
    }
}
