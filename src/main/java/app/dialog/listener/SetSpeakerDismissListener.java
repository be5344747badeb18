/*
 * Click handler that only dismisses the SetSpeakerDialog passed at construction; the stored
 * reference never changes and must not be null.
 */
package app.dialog.listener;

import android.view.View;

import studio.britefen.audioedit.dialog.SetSpeakerDialog;

public class SetSpeakerDismissListener implements View.OnClickListener {

    public final SetSpeakerDialog dialog;

    public SetSpeakerDismissListener(SetSpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
