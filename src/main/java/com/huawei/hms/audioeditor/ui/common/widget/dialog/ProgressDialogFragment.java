/*
 * Shows a horizontal bar from 0 to 100 inside an alert dialog that only its negative button can
 * close. setProgress feeds the bar, and the button reports to the optional listener. The bar
 * exists only once onCreateDialog has run.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

/**
 * A progress bar in percent with a cancel button, which closes the dialog and tells the
 * listener.
 */
public class ProgressDialogFragment extends DialogFragment {
    private CancelListener cancelListener;
    private ProgressBar progressBar;

    public ProgressDialogFragment() {
        // Back presses and outside taps do not dismiss, so only the cancel button ends the dialog.
        setCancelable(false);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 makes setProgress take percent: 45 fills the bar to 45%.
        progressBar.setMax(100);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.audio_exporting)
                .setView(progressBar)
                .setNegativeButton(R.string.audio_export_cancel, (dialog, which) -> {
                    // The listener is optional; the AlertDialog button dismisses the dialog either
                    // way.
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                })
                .create();
    }

    public void setProgress(int progress) {
        // Null until onCreateDialog; progress set before that is dropped, not kept.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}
