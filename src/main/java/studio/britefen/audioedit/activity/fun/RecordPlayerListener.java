/*
 * Drives the recording preview: once the preview player knows its duration, playback starts from
 * zero with a fresh chronometer. The chronometer stops when playback completes; errors show a
 * toast.
 */
package studio.britefen.audioedit.activity.fun;

import android.os.SystemClock;
import android.widget.Toast;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class RecordPlayerListener implements WLMusicPlayer.Listener {
    public final RecordActivity activity;

    public RecordPlayerListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onError(String s) {
        Toast.makeText(activity, "播放音频出错", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDurationReady(double d) {
        // Play starts only after the duration is known; the chronometer base is reset to now so it
        // counts from zero.
        activity.previewPlayer.play();
        activity.binding.chronometer.setBase(SystemClock.elapsedRealtime());
        activity.binding.chronometer.start();
        activity.previewPlayer.seek(0.0);

        activity.binding.auditionButton.setImageResource(R.drawable.ic_record_audition_stop);
    }

    @Override
    public void onTimeChanged(long l) {

    }

    @Override
    public void onCompleted() {
        // The chronometer and icon are reset only if the preview had actually started.
        if (activity.previewPlayer.started) {
            activity.binding.chronometer.stop();
            activity.binding.auditionButton.setImageResource(R.drawable.ic_record_audition_play);
        }
    }
}
