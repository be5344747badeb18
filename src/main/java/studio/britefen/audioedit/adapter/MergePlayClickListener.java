/*
 * Plays the merged sequence starting at this item. It pauses the MergeActivity if it is playing,
 * sets its seek bar to the combined length of earlier items, then calls play. With no activity,
 * nothing happens.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.activity.fun.MergeActivity;

public class MergePlayClickListener implements View.OnClickListener {
    public final int position;
    public final MergeAdapter adapter;

    public MergePlayClickListener(MergeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MergeActivity activity = adapter.activity;
        if (activity != null) {
            int position = this.position;

            if (activity.playing) {
                activity.pause();
            }

            // Start playback at the sum of the durations of all preceding items.
            long progress = 0;
            // Durations of 30000 and 45000 before position 2 give 75000, while position 0 starts
            // at 0. The sum is cast to int for the seek bar.
            for (int i = 0; i < position; i++) {
                progress += activity.musics.get(i).duration;
            }
            activity.binding.seekBar.setProgress((int) progress);
            activity.play();
        }
    }
}
