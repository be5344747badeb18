/*
 * Selects the Left option of a TrackDialog. A click while Left is already chosen does nothing;
 * otherwise the old selection is cleared before the type changes, and showSelection redraws it.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class TrackLeftClick implements View.OnClickListener {
    public final TrackDialog dialog;

    public TrackLeftClick(TrackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.type != TrackDialog.Type.Left) {
            TrackDialog.clearSelection(dialog);
            dialog.type = TrackDialog.Type.Left;
            dialog.showSelection();
        }
    }
}
