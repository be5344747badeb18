/*
 * Inflates the merge screen once and exposes its controls: close and merge buttons, the list of
 * chosen items, add-audio and add-blank actions, and the playback bar with current and total time.
 * All lookups run in the constructor against the one inflated root, so each field is fixed for the
 * life of the binding.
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
 * Views of activity_merge.
 */
public final class ActivityMergeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    /** Selected while there is something to merge. */
    public final TextView mergeButton;
    public final RecyclerView recyclerView;
    public final TextView addAudioButton;
    public final TextView addBlankButton;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;

    public ActivityMergeBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must install
        // getRoot() itself. The cast fails unless the layout's top element is a LinearLayout.
        root = (LinearLayout) inflater.inflate(R.layout.activity_merge, null, false);
        closeButton = root.findViewById(R.id.closeButton);
        mergeButton = root.findViewById(R.id.mergeButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        addAudioButton = root.findViewById(R.id.addAudioButton);
        addBlankButton = root.findViewById(R.id.addBlankButton);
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
