/*
 * Builds a delay dialog on the shared duration layout. It shows the file name and a millisecond
 * unit, and fills the field with the current delay. Cancel goes through a separate dismiss
 * listener. Confirm parses the field, closes the dialog, then calls the listener.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.listener.AdelayDismissListener;
import studio.britefen.audioedit.R;

/**
 * Types the delay of one mix track in milliseconds, starting from its current delay; confirming
 * closes the dialog and hands the listener the typed value (0 when empty).
 */
public class AdelayDialog extends Dialog {

    public interface Listener {
        void onConfirm(long delay);
    }

    public AdelayDialog(Activity activity, int style, String title, String fileName, long delay, Listener listener) {
        super(activity, style);
        setContentView(R.layout.dialog_duration);
        ((TextView) findViewById(R.id.titleView)).setText(title);
        TextView nameText = findViewById(R.id.nameText);
        nameText.setText(fileName);
        nameText.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.unitText)).setText(R.string.jobs1_millis);
        EditText edit = findViewById(R.id.durationEdit);
        edit.setText(String.valueOf(delay));
        findViewById(R.id.cancelButton).setOnClickListener(new AdelayDismissListener(this));
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            long value;
            try {
                // Empty or non-numeric text throws and becomes 0. A leading minus sign parses to a
                // negative value, which is passed on as it is.
                value = Long.parseLong(edit.getText().toString());
            } catch (NumberFormatException e) {
                value = 0;
            }
            dismiss();
            listener.onConfirm(value);
        });
    }
}
