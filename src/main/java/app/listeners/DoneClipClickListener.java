/*
 * Opens the clip editor for the done screen's current audio.
 */
package app.listeners;

import android.view.View;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.fun.ClipActivity;

public class DoneClipClickListener implements View.OnClickListener {
    private final DoneActivity activity;

    public DoneClipClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is paused only if a player exists and has started, so the audio does not keep
        // playing behind the clip screen.
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
        ClipActivity.start(activity, activity.music);
    }
}
