/*
 * Removes the background music from the record screen. The player is paused if it has started,
 * then released and dropped, and the add-music button replaces the music panel.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class RecordStopClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordStopClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.backgroundPlayer != null) {
            if (activity.backgroundPlayer.started) {
                activity.backgroundPlayer.pause();
            }
            // Release runs whether or not playback had started, and the field is nulled afterwards
            // so null checks elsewhere apply.
            activity.backgroundPlayer.release();
            activity.backgroundPlayer = null;
        }
        activity.backgroundMusic = null;
        activity.binding.addMusicButton.setVisibility(View.VISIBLE);
        activity.binding.musicLayout.setVisibility(View.GONE);
    }
}
