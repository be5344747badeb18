/*
 * Sets the given TrackDialog's type to Right when a view is clicked: clearSelection runs first,
 * then the type changes, then showSelection. A click while the type is already Right does nothing.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class TrackRightClick implements View.OnClickListener {
    public final TrackDialog dialog;

    public TrackRightClick(TrackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.type != TrackDialog.Type.Right) {
            TrackDialog.clearSelection(dialog);
            dialog.type = TrackDialog.Type.Right;
            dialog.showSelection();
        }
    }
}
