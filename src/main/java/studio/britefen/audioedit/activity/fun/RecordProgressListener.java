/*
 * Starts the background player as soon as it reports its duration; all other player events are
 * ignored.
 */
package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class RecordProgressListener implements WLMusicPlayer.Listener {
    public final RecordActivity activity;

    public RecordProgressListener(RecordActivity activity) {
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

    }

    @Override
    public void onDurationReady(double timeSecond) {
        // Waiting for onDurationReady means play is called only once the source has been loaded.
        activity.backgroundPlayer.play();
    }

    @Override
    public void onTimeChanged(long currentTime) {

    }

    @Override
    public void onCompleted() {

    }
}
