/*
 * Keeps the done screen's play button, animator and seek bar in step with the player's callbacks.
 * onDurationReady fills in the duration when it is still zero and then starts playback.
 * onPlayStarted and onProgress show the stop icon, while pausing or completion pause the animator.
 * Seek bar values are milliseconds throughout.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.widget.Toast;

import util.TimeFormatter;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class DonePlayerListener implements WLMusicPlayer.Listener {
    private final DoneActivity activity;

    public DonePlayerListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {

        // 开始播放图标
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
        if (activity.animator != null) {
            activity.animator.resume();
        }
        // 有待处理的跳转时，跳到进度条当前位置
        if (activity.player.nextRequested) {
            activity.player.nextRequested = false;
            // The seek bar counts milliseconds, so progress × 0.001 gives seconds for seek; for
            // example, 12500 becomes 12.5.
            activity.player.seek(activity.binding.seekBar.getProgress() * 0.001);
        }

    }

    @Override
    public void onPaused() {
        if (activity.animator != null) {
            activity.animator.pause();
        }
        activity.binding.playButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(App.appContext, "播放音频出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDurationReady(double duration) {
        // Only a zero duration is replaced. The player's seconds become milliseconds, so 3.25
        // becomes 3250, and that value is also the seek bar maximum.
        if (activity.music.duration == 0) {
            activity.music.duration = (long) (duration * 1000);
            activity.binding.seekBar.setMax((int) activity.music.duration);
            activity.binding.durationText.setText(TimeFormatter.formatTime(activity.music.duration));
        }
        // 开始播放唱片
        if (activity.animator != null) {
            activity.animator.start();
        }
        // Playback is started from this callback, after the duration has been handled.
        activity.player.play();
    }

    @Override
    public void onCompleted() {
        // 暂停播放唱片
        if (activity.animator != null) {
            activity.animator.pause();
        }
    }

    @Override
    public void onProgress() {
        // 开始播放唱片
        if (activity.animator != null) {
            activity.animator.start();
        }
        // 开始播放图标
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);

    }

    @Override
    public void onTimeChanged(long totalTime) {
        // The cast to int follows the millisecond scale that onDurationReady set as the seek bar
        // maximum.
        activity.binding.seekBar.setProgress((int) totalTime);
    }
}
