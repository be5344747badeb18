package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.listener.TrackDismissListener;
import studio.britefen.audioedit.R;

/**
 * Chooses how the channels are exported: stereo split, 3-D surround, left or right only; confirm
 * closes the dialog and hands the type to the listener.
 */
public class TrackDialog extends Dialog {

    /** Callers switch on the ordinal: keep this order. */
    public enum Type {Stereo, Circle, Left, Right}

    private static final int[] ITEMS = {R.id.stereoItem, R.id.circleItem, R.id.leftItem, R.id.rightItem};

    public Type type = Type.Stereo;
    public final Listener listener;

    public interface Listener {
        void exportTrack(Type type);
    }

    public TrackDialog(Activity activity, int style, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.dialog_track);
        findViewById(R.id.stereoItem).setOnClickListener(new TrackStereoClick(this));
        findViewById(R.id.circleItem).setOnClickListener(new TrackCircleClick(this));
        findViewById(R.id.leftItem).setOnClickListener(new TrackLeftClick(this));
        findViewById(R.id.rightItem).setOnClickListener(new TrackRightClick(this));
        findViewById(R.id.cancelButton).setOnClickListener(new TrackDismissListener(this));
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            dismiss();
            listener.exportTrack(type);
        });
        showSelection();
    }

    public static void clearSelection(TrackDialog dialog) {
        dialog.findViewById(ITEMS[dialog.type.ordinal()]).setSelected(false);
    }

    public void showSelection() {
        findViewById(ITEMS[type.ordinal()]).setSelected(true);
    }
}
