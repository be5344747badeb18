/*
 * Lets the user pick one of three ring types and confirm it. type holds the choice and starts at
 * Phone. ITEMS maps each type's ordinal to its row, so the enum order and the array order must
 * match.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.listener.SetRingDismissListener;
import studio.britefen.audioedit.R;

/**
 * Chooses which ring (phone, notification or alarm) a file becomes; confirm hands the type to the
 * listener.
 */
public class SetRingDialog extends Dialog {

    public enum Type {Phone, Notice, Alarm}

    private static final int[] ITEMS = {R.id.phoneItem, R.id.noticeItem, R.id.alarmItem};

    public Type type = Type.Phone;
    public final Listener listener;

    public interface Listener {
        void onConfirm(Type type);
    }

    public SetRingDialog(Activity activity, int style, Listener listener) {
        super(activity, style);
        this.listener = listener;
        setContentView(R.layout.set_ring_dialog);
        findViewById(R.id.phoneItem).setOnClickListener(new SetRingPhoneClick(this));
        findViewById(R.id.noticeItem).setOnClickListener(new SetRingNoticeClick(this));
        findViewById(R.id.alarmItem).setOnClickListener(new SetRingAlarmClick(this));
        findViewById(R.id.confirmButton).setOnClickListener(new SetRingConfirmClick(this));
        findViewById(R.id.cancelButton).setOnClickListener(new SetRingDismissListener(this));
        // Marks the Phone row at start.
        showSelection();
    }

    /**
     * Static so click listeners outside the class can unmark the row of the current type. Call it
     * before changing type, or the old mark stays.
     */
    public static void clearSelection(SetRingDialog dialog) {
        dialog.findViewById(ITEMS[dialog.type.ordinal()]).setSelected(false);
    }

    public void showSelection() {
        findViewById(ITEMS[type.ordinal()]).setSelected(true);
    }
}
