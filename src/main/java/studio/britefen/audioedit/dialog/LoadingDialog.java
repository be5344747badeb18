/*
 * Shows a wait dialog with a message and reports cancellation to an optional listener.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import studio.britefen.audioedit.R;

/**
 * A spinning wait with a message; cancelling it (back) tells the listener.
 */
public class LoadingDialog extends Dialog {

    public final Listener listener;

    public interface Listener {
        void onLoadingCancel();
    }

    public LoadingDialog(Activity activity, int style, String message, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.loading_dialog);
        ((TextView) findViewById(R.id.messageView)).setText(message);
        // Runs only when the dialog is cancelled, such as by the back key, not on a plain dismiss;
        // a null listener is skipped.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onLoadingCancel();
            }
        });
    }
}
