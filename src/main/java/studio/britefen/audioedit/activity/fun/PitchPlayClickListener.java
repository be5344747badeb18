/*
 * Play button for PitchActivity's player. While the player is missing or not yet prepared it only
 * shows a wait message. After playback completes, it seeks to the seek bar's position. While
 * playing it pauses, and otherwise it seeks to the seek bar's position.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.Toast;

public class PitchPlayClickListener implements View.OnClickListener {
    private final PitchActivity activity;

    public PitchPlayClickListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A player that does not exist yet and one that is still preparing get the same message.
        if (null == activity.player) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (!activity.player.prepared) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (null != activity.player) {
            if (activity.player.completed) {
                // The seek bar holds milliseconds and the seek takes seconds, so 15300 becomes
                // 15.3.
                activity.player.throttledSeek(activity.binding.seekBar.getProgress() * 0.001);
            } else {
                if (activity.player.started) {
                    activity.player.pause();
                } else {
                    activity.player.throttledSeek(activity.binding.seekBar.getProgress() * 0.001);
                }
            }
        }
    }
}
