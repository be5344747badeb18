/*
 * Lowers the pitch by a tenth of a semitone on click, down to -24 semitones at most, by setting
 * the pitch seek bar and reapplying playback settings.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class PitchSemitoneDownListener implements View.OnClickListener {

    public final PitchActivity activity;

    public PitchSemitoneDownListener(PitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the seek bar works in tenths of a semitone, offset by 240
        int value = (int) (activity.music.pitch * 10 - 1);
        // For example, pitch -3.0 gives -31 and progress 209; any value below -240 becomes -240,
        // which is progress 0.
        if (value < -24 * 10) {
            value = -24 * 10;
        }
        activity.binding.pitchSeekBar.setProgress(value + 240);
        activity.player.applyPlaybackSettings();
    }
}
