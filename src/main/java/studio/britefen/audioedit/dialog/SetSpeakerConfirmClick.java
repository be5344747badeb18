/*
 * Confirm handler for a SetSpeakerDialog: it dismisses the dialog, then hands the dialog's
 * selectedSpeaker to the listener when one is set, so the last speaker chosen is reported.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class SetSpeakerConfirmClick implements View.OnClickListener {
    public final SetSpeakerDialog dialog;

    public SetSpeakerConfirmClick(SetSpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSpeakerSelected(dialog.selectedSpeaker);
        }
    }
}
