/*
 * Inflates the mixing screen and keeps final references to its controls: close and mix buttons, a
 * disc image, the track list, a select action and the playback bar with current and total time.
 * Every field is resolved by id in the constructor against the newly inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_mixing.
 */
public final class ActivityMixingBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView mixButton;
    public final ImageView discImage;
    public final RecyclerView recyclerView;
    public final TextView selectButton;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;

    public ActivityMixingBinding(LayoutInflater inflater) {
        // Passing null as the parent leaves the root's layout_ attributes unapplied until the view
        // is attached. The LinearLayout cast throws if the layout's top element has another type.
        root = (LinearLayout) inflater.inflate(R.layout.activity_mixing, null, false);
        closeButton = root.findViewById(R.id.closeButton);
        mixButton = root.findViewById(R.id.mixButton);
        discImage = root.findViewById(R.id.discImage);
        recyclerView = root.findViewById(R.id.recyclerView);
        selectButton = root.findViewById(R.id.selectButton);
        playButton = root.findViewById(R.id.playButton);
        seekBar = root.findViewById(R.id.seekBar);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        totalTimeText = root.findViewById(R.id.totalTimeText);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
