/*
 * Play and pause for the fade screen, with the usual readiness checks. For both a completed and a
 * stopped player it calls throttledSeek with the seek bar progress times 0.001, so 15000 becomes
 * 15.0, and a playing player is paused.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.Toast;

public class FadePlayClickListener implements View.OnClickListener {
    public final FadeActivity activity;

    public FadePlayClickListener(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player == null) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if(!activity.player.prepared){
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.player != null) {
            if(activity.player.completed){
                activity.player.throttledSeek(activity.binding.progressSeekBar.getProgress() * 0.001);
            }else{
                if (activity.player.started) {
                    activity.player.pause();
                } else {
                    activity.player.throttledSeek(activity.binding.progressSeekBar.getProgress() * 0.001);
                }
            }

        }


    }
}
