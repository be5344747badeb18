/*
 * Holds the views of the single-result screen as final fields, found once by id from a freshly
 * inflated layout so callers don't repeat lookups. The static inflate() is the only way to build
 * it, and the private constructor resolves every field, including the shared format row, against
 * that one root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_done.
 */
public final class ActivityDoneBinding implements ViewBinding {
    public final View root;
    public final DoneFormatsBinding formats;
    public final TextView backButton;
    public final TextView saveButton;
    public final ImageView discImage;
    public final View renameButton;
    public final TextView nameText;
    public final ImageView playButton;
    public final TextView timeText;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final TextView clipButton;

    private ActivityDoneBinding(View root) {
        this.root = root;
        // Built from the whole root, so the format buttons must sit inside this layout.
        // formats.view(format) then returns the matching button and falls back to mp3Button for
        // any string it does not recognise.
        this.formats = new DoneFormatsBinding(root);
        this.backButton = root.findViewById(R.id.backButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.discImage = root.findViewById(R.id.discImage);
        this.renameButton = root.findViewById(R.id.renameButton);
        this.nameText = root.findViewById(R.id.nameText);
        this.playButton = root.findViewById(R.id.playButton);
        this.timeText = root.findViewById(R.id.timeText);
        this.seekBar = root.findViewById(R.id.seekBar);
        this.durationText = root.findViewById(R.id.durationText);
        this.clipButton = root.findViewById(R.id.clipButton);
    }

    public static ActivityDoneBinding inflate(LayoutInflater inflater) {
        return new ActivityDoneBinding(inflater.inflate(R.layout.activity_done, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
