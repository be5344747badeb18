/*
 * Inflates the AI dubbing screen with no parent and looks up each view once by id into a final
 * field, so callers reach controls without repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_ai_dubbing.
 */
public final class ActivityAiDubbingBinding implements ViewBinding {
    /**
     * Kept as a plain View, so any root type works and no cast is made.
     */
    public final View root;
    public final ImageView closeButton;
    public final EditText textInput;
    public final TextView countText;
    public final TextView speakerButton;
    public final SeekBar speedSeekBar;
    public final TextView speedText;
    public final SeekBar volumeSeekBar;
    public final TextView volumeText;
    public final TextView startButton;
    public final LinearLayout playingLayout;
    /**
     * Typed as View, so whatever view the layout puts under this id is accepted.
     */
    public final View loadingView;
    public final View controlView;
    public final TextView stopButton;
    public final TextView saveButton;

    private ActivityAiDubbingBinding(View root) {
        this.root = root;
        // Any id missing from the layout leaves its field null rather than throwing.
        this.closeButton = root.findViewById(R.id.closeButton);
        this.textInput = root.findViewById(R.id.textInput);
        this.countText = root.findViewById(R.id.countText);
        this.speakerButton = root.findViewById(R.id.speakerButton);
        this.speedSeekBar = root.findViewById(R.id.speedSeekBar);
        this.speedText = root.findViewById(R.id.speedText);
        this.volumeSeekBar = root.findViewById(R.id.volumeSeekBar);
        this.volumeText = root.findViewById(R.id.volumeText);
        this.startButton = root.findViewById(R.id.startButton);
        this.playingLayout = root.findViewById(R.id.playingLayout);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.controlView = root.findViewById(R.id.controlView);
        this.stopButton = root.findViewById(R.id.stopButton);
        this.saveButton = root.findViewById(R.id.saveButton);
    }

    public static ActivityAiDubbingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // attached, for example by setContentView.
        return new ActivityAiDubbingBinding(inflater.inflate(R.layout.activity_ai_dubbing, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
