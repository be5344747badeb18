/*
 * Click handler for a MoreDialog option: it dismisses the dialog first, then, only when a listener
 * is set, asks it to share the file.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class MoreDialogThirdClick implements View.OnClickListener {
    public final MoreDialog dialog;

    public MoreDialogThirdClick(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.shareFile();
        }
    }
}
