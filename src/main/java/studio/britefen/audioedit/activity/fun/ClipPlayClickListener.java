/*
 * Plays the clip from its start point, schedules playEndRunnable for the point where playback must
 * end or start fading out, and starts a fade-in when one is set.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class ClipPlayClickListener implements View.OnClickListener {
    public final ClipActivity activity;

    public ClipPlayClickListener(ClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any callback from an earlier tap is removed first, so repeated taps don't leave several
        // end callbacks queued.
        activity.handler.removeCallbacks(activity.playEndRunnable);
        ClipActivity.playFrom(activity, activity.music.startTime);

        // With a fade-out, the callback fires that long before the clip ends
        if (activity.music.fadeOutDuration > 0) {
            activity.fadeOutPending = true;
            // The clip length is scaled by speed; for example, start 1000, end 11000, speed 2 and
            // fade-out 1000 give 10000/2 - 1000 = 4000 ms.
            activity.handler.postDelayed(activity.playEndRunnable,
                    (long) ((activity.music.endTime-activity.music.startTime) / activity.music.speed - activity.music.fadeOutDuration));
        } else {
            // fadeOutPending tells playEndRunnable whether this callback begins a fade or ends
            // playback at once.
            activity.fadeOutPending = false;
            activity.handler.postDelayed(activity.playEndRunnable,
                    (long) ((activity.music.endTime-activity.music.startTime) / activity.music.speed));
        }
        if (activity.music.fadeInDuration > 0) {
            // The volume ramps from 0 up to the clip's own volume over fadeInDuration.
            ClipActivity.fadeVolume(activity, 0, activity.music.volume, activity.music.fadeInDuration);
        }
    }
}
