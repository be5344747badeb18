/*
 * Toggles play and pause on the clip screen. Taps are refused with a toast until the player exists
 * and is prepared. After that, a finished or stopped player restarts through ClipActivity.playFrom
 * at the seek bar position, and a playing one is paused.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.Toast;

public class ClipPlayClickListener2 implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipPlayClickListener2(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.player == null) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (!activity.player.prepared) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.player != null) {
            // After completion, playback restarts from the seek bar position instead of the
            // track's end.
            if (activity.player.completed) {
                ClipActivity.playFrom(activity, activity.binding.progressSeekBar.getProgress());
            } else {
                if (activity.player.started) {
                    activity.player.pause();
                } else {
                    ClipActivity.playFrom(activity, activity.binding.progressSeekBar.getProgress());
                }
            }

        }
    }
}
