/*
 * Listener for the merge screen's main player, bound to one Music. Once the duration is known, it
 * starts playback and seeks to that music's start time. When playback starts, it pauses the
 * activity's next player if that one has started. The other callbacks do nothing.
 */
package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class MergeMusicPlayerListener implements WLMusicPlayer.Listener {

    public final MergeActivity activity;
    public final Music music;

    public MergeMusicPlayerListener(MergeActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onDurationReady(double seconds) {
        activity.player.play();
        // startTime is in milliseconds and seek takes seconds, so 2500 becomes 2.5.
        activity.player.seek(music.startTime * 0.001);
    }

    @Override
    public void onTimeChanged(long timeMs) {

    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        // Pausing the next player keeps only one track playing at a time.
        if (activity.nextPlayer != null && activity.nextPlayer.started) {
            activity.nextPlayer.pause();
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onCompleted() {

    }
}
