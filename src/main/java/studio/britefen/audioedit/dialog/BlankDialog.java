/*
 * Builds a silence-length dialog on the shared duration layout, with a seconds unit and a decimal
 * number keyboard filled in with text. Confirm converts seconds to milliseconds, closes the dialog
 * and reports the result to the listener.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.listener.BlankDismissListener;
import studio.britefen.audioedit.R;

/**
 * Asks for a length of silence in seconds (decimals allowed); confirming closes the dialog and
 * hands the listener the length in milliseconds, 0 when nothing usable was typed.
 */
public class BlankDialog extends Dialog {

    public interface Listener {
        void onDurationConfirmed(long duration);
    }

    public BlankDialog(Activity activity, int style, String title, String text, Listener listener) {
        super(activity, style);
        setContentView(R.layout.dialog_duration);
        ((TextView) findViewById(R.id.titleView)).setText(title);
        ((TextView) findViewById(R.id.unitText)).setText(R.string.jobs1_seconds);
        EditText edit = findViewById(R.id.durationEdit);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setText(text);
        findViewById(R.id.cancelButton).setOnClickListener(new BlankDismissListener(this));
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            long duration;
            try {
                // Seconds times 1000, rounded to the nearest millisecond: 1.25 becomes 1250 and
                // 0.0004 becomes 0. Text that does not parse, including an empty field, gives 0.
                duration = Math.round(Double.parseDouble(edit.getText().toString()) * 1000);
            } catch (NumberFormatException e) {
                duration = 0;
            }
            dismiss();
            // Negative results are clamped to 0, so the listener never gets a negative length.
            listener.onDurationConfirmed(Math.max(0, duration));
        });
    }
}
