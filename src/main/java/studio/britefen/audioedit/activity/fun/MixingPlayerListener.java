/*
 * Reacts to the mixing player only when playback starts, by performing a seek that was requested
 * earlier; every other callback does nothing.
 */
package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class MixingPlayerListener implements WLMusicPlayer.Listener {
    public MixingPlayerListener(MixingActivity activity) {
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        if (player.nextRequested) {
            // The flag is cleared before seeking so later starts do not repeat the seek to
            // seekProgress.
            player.nextRequested = false;
            player.seek(player.seekProgress);
        }
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onDurationReady(double v) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onTimeChanged(long time) {

    }
}
