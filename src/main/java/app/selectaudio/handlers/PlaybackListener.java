/*
 * Reacts to player events for one selected Music. Once the duration is known, it starts playback
 * from the beginning and fills in a missing duration. On an error, it drops that item from the
 * selection and syncs the select button.
 */
package app.selectaudio.handlers;

import android.widget.Toast;

import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class PlaybackListener implements WLMusicPlayer.Listener {

    private final SelectAudioActivity activity;
    private final Music music;

    public PlaybackListener(SelectAudioActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onPlayStarted(WLMusicPlayer wlMusicPlayer) {
        // No action needed
    }

    @Override
    public void onDurationReady(double duration) {
        activity.player.play();
        activity.player.seek(0.0);
        // The duration is stored in milliseconds only when not already known; for example, a
        // reported 3.5 becomes 3500.
        if (music.duration <= 0) music.duration = (long) (duration * 1000);
    }

    @Override
    public void onTimeChanged(long time) {
        // No action needed
    }

    @Override
    public void onPaused() {
        // No action needed
    }

    @Override
    public void onCompleted() {
        // No action needed
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, "不支持此音乐", Toast.LENGTH_LONG).show();
        activity.selectedMusic.remove(music);
        // The select button stays selected while at least one item remains in the selection.
        if (activity.selectedMusic.size() > 0) {
            activity.binding.selectButton.setSelected(true);
        } else {
            activity.binding.selectButton.setSelected(false);
        }
    }

    @Override
    public void onProgress() {
        // No action needed
    }
}
