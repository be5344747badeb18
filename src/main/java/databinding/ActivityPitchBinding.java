/*
 * Inflates the screen for changing pitch and speed and holds its controls as final fields. These
 * are the playback bar with its time text, plus, for pitch and for speed each, a down button, a
 * seek bar, an up button and a text view of its own. Everything is resolved by id in the
 * constructor against the one inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_pitch. pitchSeekBar runs 0..480 (240 = no change), speedSeekBar 0..30.
 */
public final class ActivityPitchBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView saveButton;
    public final TextView nameText;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final TextView tuneText;
    public final TextView pitchDownButton;
    public final SeekBar pitchSeekBar;
    public final TextView pitchUpButton;
    public final TextView speedText;
    public final TextView speedDownButton;
    public final SeekBar speedSeekBar;
    public final TextView speedUpButton;

    public ActivityPitchBinding(LayoutInflater inflater) {
        // Inflated with no parent. The cast throws ClassCastException unless the top element of
        // activity_pitch is a LinearLayout.
        root = (LinearLayout) inflater.inflate(R.layout.activity_pitch, null, false);
        closeButton = root.findViewById(R.id.closeButton);
        saveButton = root.findViewById(R.id.saveButton);
        nameText = root.findViewById(R.id.nameText);
        playButton = root.findViewById(R.id.playButton);
        seekBar = root.findViewById(R.id.seekBar);
        timeText = root.findViewById(R.id.timeText);
        tuneText = root.findViewById(R.id.tuneText);
        pitchDownButton = root.findViewById(R.id.pitchDownButton);
        // This class only finds the bar. It sets neither the bar's max nor its progress, so
        // whatever sets up the range must also keep any value mapping consistent with it.
        pitchSeekBar = root.findViewById(R.id.pitchSeekBar);
        pitchUpButton = root.findViewById(R.id.pitchUpButton);
        speedText = root.findViewById(R.id.speedText);
        speedDownButton = root.findViewById(R.id.speedDownButton);
        // Found the same way as pitchSeekBar, and likewise left with whatever max and progress the
        // view already has.
        speedSeekBar = root.findViewById(R.id.speedSeekBar);
        speedUpButton = root.findViewById(R.id.speedUpButton);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
