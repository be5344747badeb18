/*
 * Keeps the character counter under the dubbing text box up to date and stops the engine when the
 * box is emptied.
 */
package studio.britefen.audioedit.activity.fun;

import android.text.Editable;
import android.text.TextWatcher;

public class AiDubbingTextWatcher implements TextWatcher {
    public final AiDubbingActivity activity;

    public AiDubbingTextWatcher(AiDubbingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stop any running dubbing once the text has been cleared
        if (activity.binding.textInput.getText().toString().length() <= 0) {
            if (activity.engine != null) {
                activity.engine.stop();
            }
        }

        // The length is read from the input field rather than from s; for example, 12 characters
        // show "12/500".
        activity.binding.countText.setText(activity.binding.textInput.getText().toString().length() + "/" + 500);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
