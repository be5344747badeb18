package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.listener.FadeDismissListener;
import studio.britefen.audioedit.R;

/**
 * Chooses a fade length of 1 to 5 seconds. The current one shows selected; a tap on one tells the
 * listener and closes the dialog.
 */
public class FadeDialog extends Dialog {

    /** Time_1 to Time_5 are 1 to 5 seconds, in this order. */
    public enum Type {Time_1, Time_2, Time_3, Time_4, Time_5}

    public interface Listener {
        void onFadeDurationSelected(Type type);
    }

    public FadeDialog(Activity activity, int style, String title, Type type, Listener listener) {
        super(activity, style);
        setContentView(R.layout.dialog_fade);
        ((TextView) findViewById(R.id.titleView)).setText(title);
        ViewGroup options = findViewById(R.id.options);
        for (Type each : Type.values()) {
            options.getChildAt(each.ordinal()).setSelected(each == type);
            options.getChildAt(each.ordinal()).setOnClickListener(v -> {
                dismiss();
                listener.onFadeDurationSelected(each);
            });
        }
        findViewById(R.id.cancelButton).setOnClickListener(new FadeDismissListener(this));
    }
}
