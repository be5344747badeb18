/*
 * Raises the pitch by a tenth of a semitone on click, up to +24 semitones at most, by setting the
 * pitch seek bar and reapplying playback settings.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class PitchSemitoneUpListener implements View.OnClickListener {

    public final PitchActivity activity;

    public PitchSemitoneUpListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the seek bar works in tenths of a semitone, offset by 240
        int value = (int) (activity.music.pitch * 10 + 1);
        // For example, pitch 2.0 gives 21 and progress 261; any value above 240 becomes 240, which
        // is progress 480.
        if (value > 24 * 10) {
            value = 24 * 10;
        }
        activity.binding.pitchSeekBar.setProgress(value + 240);
        activity.player.applyPlaybackSettings();
    }
}
