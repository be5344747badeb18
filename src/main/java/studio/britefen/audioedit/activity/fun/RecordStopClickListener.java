package studio.britefen.audioedit.activity.fun;

import android.view.View;
import android.widget.LinearLayout;

public class RecordStopClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordStopClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pauses before releasing if playing, then nulls the reference so later null checks see no
        // player.
        if (activity.player != null) {
            if (activity.player.started) {
                activity.player.pause();
            }
            activity.player.release();
            activity.player = null;
        }
        // Clears the chosen music and shows the add button again in place of the music row.
        activity.selectedMusic = null;
        activity.binding.addMusicButton.setVisibility(View.VISIBLE);
        ((LinearLayout) activity.binding.musicLayout).setVisibility(View.GONE);
    }
}
