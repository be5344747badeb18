/*
 * Inflates the fade screen and keeps direct references to its controls: close and save buttons,
 * the playback bar with its time text, and one row of length options for fade-in and one for
 * fade-out. A public constructor inflates the layout with no parent, and every field is then
 * resolved from that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_fade.
 */
public final class ActivityFadeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    /** Selected while a fade is set; fadeSwitch and fadeButton are the same view. */
    public final TextView saveButton;
    public final View fadeSwitch;
    public final View fadeButton;
    public final TextView nameText;
    public final ImageView playButton;
    public final SeekBar seekBar;
    /** The same view as seekBar. */
    public final SeekBar progressSeekBar;
    public final TextView currentTimeText;
    /** The length choices; each option's tag is its length in milliseconds. */
    public final ViewGroup fadeInOptions;
    public final ViewGroup fadeOutOptions;
    public final TextView fadeIn1s, fadeIn2s, fadeIn4s, fadeIn5s;
    public final TextView fadeOut1s, fadeOut2s, fadeOut3s, fadeOut4s, fadeOut5s;

    public ActivityFadeBinding(LayoutInflater inflater) {
        // The cast requires the top element of activity_fade to be a LinearLayout. Any other root
        // type throws ClassCastException while the binding is being built.
        root = (LinearLayout) inflater.inflate(R.layout.activity_fade, null, false);
        closeButton = root.findViewById(R.id.closeButton);
        saveButton = root.findViewById(R.id.saveButton);
        // All three names hold the one save-button object, so a listener or selected state set
        // through any of them affects that single view. These lines must come after saveButton is
        // assigned, because reading a final field before that does not compile.
        fadeSwitch = saveButton;
        fadeButton = saveButton;
        nameText = root.findViewById(R.id.nameText);
        playButton = root.findViewById(R.id.playButton);
        seekBar = root.findViewById(R.id.seekBar);
        // Copies the seekBar reference, so both names move and report the same progress. The same
        // ordering rule applies here as for the save-button aliases.
        progressSeekBar = seekBar;
        currentTimeText = root.findViewById(R.id.currentTimeText);
        fadeInOptions = root.findViewById(R.id.fadeInOptions);
        fadeOutOptions = root.findViewById(R.id.fadeOutOptions);
        // The fade-in row binds 1, 2, 4 and 5 seconds, while the fade-out row below binds all five
        // lengths from 1 to 5.
        fadeIn1s = root.findViewById(R.id.fadeIn1s);
        fadeIn2s = root.findViewById(R.id.fadeIn2s);
        fadeIn4s = root.findViewById(R.id.fadeIn4s);
        fadeIn5s = root.findViewById(R.id.fadeIn5s);
        fadeOut1s = root.findViewById(R.id.fadeOut1s);
        fadeOut2s = root.findViewById(R.id.fadeOut2s);
        fadeOut3s = root.findViewById(R.id.fadeOut3s);
        fadeOut4s = root.findViewById(R.id.fadeOut4s);
        fadeOut5s = root.findViewById(R.id.fadeOut5s);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
