/*
 * Listens to a player for one Music in the merge screen. When a player starts, it pauses the
 * activity's main player. Once the duration is known, it starts nextPlayer at this track's clip
 * start.
 */
package studio.britefen.audioedit.activity.fun;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

/** 合并播放器监听器 */
public class MergePlayerListener implements WLMusicPlayer.Listener {
    private final MergeActivity activity;
    /**
     * This is the track whose startTime sets where nextPlayer begins.
     */
    private final Music music;

    public MergePlayerListener(MergeActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onPlayStarted(WLMusicPlayer player) {
        // The main player is paused only if it exists and is playing.
        if (null != activity.player && activity.player.started) {
            activity.player.pause();
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onError(String errorInfo) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onDurationReady(double duration) {
        // startTime is in milliseconds and seek takes seconds, so 2500 becomes 2.5.
        activity.nextPlayer.play();
        activity.nextPlayer.seek(music.startTime * 0.001);
    }

    @Override
    public void onTimeChanged(long timeInMs) {

    }
}
