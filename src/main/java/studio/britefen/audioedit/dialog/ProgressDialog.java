package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import studio.britefen.audioedit.R;

/**
 * A job's progress: title, message, a percent bar and a cancel button that closes the dialog and
 * tells the listener.
 */
public class ProgressDialog extends Dialog {

    public final Listener listener;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView progressText;
    public final ProgressBar progressBar;

    public interface Listener {
        void onCancel();
    }

    public ProgressDialog(Activity activity, int style, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.progress_dialog);
        setCancelable(false);
        titleView = findViewById(R.id.titleView);
        messageView = findViewById(R.id.messageView);
        progressText = findViewById(R.id.progressText);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.cancelButton).setOnClickListener(new ProgressDialogCancelClick(this));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    /** Progress as the share of total reached by current, both in milliseconds. */
    public void updateProgress(long current, long total) {
        setProgress(total > 0 ? (int) Math.min(100, Math.max(0, current * 100 / total)) : 0);
    }
}
