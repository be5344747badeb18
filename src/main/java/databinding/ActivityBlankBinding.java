/*
 * Inflates the blank-audio screen with no parent and keeps its close button, three time wheels and
 * generate button, each looked up once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wx.wheelview.widget.WheelView;

import studio.britefen.audioedit.R;

/**
 * Views of activity_blank.
 */
public final class ActivityBlankBinding implements ViewBinding {
    public final View root;
    public final ImageView closeButton;
    /**
     * The String type argument is not checked at runtime; only the view class itself must match.
     */
    public final WheelView<String> minuteWheel;
    public final WheelView<String> secondWheel;
    public final WheelView<String> millisecondWheel;
    public final TextView generateButton;

    private ActivityBlankBinding(View root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.minuteWheel = root.findViewById(R.id.minuteWheel);
        this.secondWheel = root.findViewById(R.id.secondWheel);
        this.millisecondWheel = root.findViewById(R.id.millisecondWheel);
        this.generateButton = root.findViewById(R.id.generateButton);
    }

    public static ActivityBlankBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes take effect only once the view is
        // attached.
        return new ActivityBlankBinding(inflater.inflate(R.layout.activity_blank, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
