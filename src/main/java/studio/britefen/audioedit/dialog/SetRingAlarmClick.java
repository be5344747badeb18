/*
 * Selects the Alarm option of a SetRingDialog. A click while Alarm is already chosen does nothing;
 * otherwise the old selection is cleared before the type changes, and showSelection redraws it.
 */
package studio.britefen.audioedit.dialog;

import android.view.View;

public class SetRingAlarmClick implements View.OnClickListener {
    public final SetRingDialog dialog;

    public SetRingAlarmClick(SetRingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.type != SetRingDialog.Type.Alarm) {
            SetRingDialog.clearSelection(dialog);
            dialog.type = SetRingDialog.Type.Alarm;
            dialog.showSelection();
        }
    }
}
