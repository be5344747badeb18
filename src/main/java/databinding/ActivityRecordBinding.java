/*
 * Holds the views of the recording screen: a chronometer; record, finish, save and audition
 * buttons; and a background-music section with its name, a remove button, a loop switch, and a
 * volume bar with its text. Only the static inflate() creates the binding, and the private
 * constructor looks each field up by id on the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import studio.britefen.audioedit.R;

/**
 * Views of activity_record.
 */
public final class ActivityRecordBinding implements ViewBinding {
    public final View root;
    public final ImageView closeButton;
    public final Chronometer chronometer;
    public final ImageView recordButton;
    public final TextView finishButton;
    public final TextView saveButton;
    public final ImageView auditionButton;
    public final TextView addMusicButton;
    public final LinearLayout musicLayout;
    public final TextView musicNameText;
    public final ImageView removeMusicButton;
    /**
     * Typed as the platform android.widget.Switch. The layout element must therefore be that class
     * or a subclass, or the generic findViewById assignment throws ClassCastException at runtime.
     */
    public final Switch loopSwitch;
    public final SeekBar volumeSeekBar;
    public final TextView volumeText;

    /**
     * The root is kept as a plain View, so no cast is made and any type of top element in the
     * layout is accepted.
     */
    private ActivityRecordBinding(View root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.chronometer = root.findViewById(R.id.chronometer);
        this.recordButton = root.findViewById(R.id.recordButton);
        this.finishButton = root.findViewById(R.id.finishButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.auditionButton = root.findViewById(R.id.auditionButton);
        this.addMusicButton = root.findViewById(R.id.addMusicButton);
        this.musicLayout = root.findViewById(R.id.musicLayout);
        this.musicNameText = root.findViewById(R.id.musicNameText);
        this.removeMusicButton = root.findViewById(R.id.removeMusicButton);
        this.loopSwitch = root.findViewById(R.id.loopSwitch);
        this.volumeSeekBar = root.findViewById(R.id.volumeSeekBar);
        this.volumeText = root.findViewById(R.id.volumeText);
    }

    public static ActivityRecordBinding inflate(LayoutInflater inflater) {
        return new ActivityRecordBinding(inflater.inflate(R.layout.activity_record, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
