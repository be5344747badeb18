/*
 * Confirm-button handler that requests the permissions array kept on the host activity.
 */
package app.permission;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class StoragePermissionDialogCallbackD implements MaterialDialog.SingleButtonCallback{
public final MainFragment fragment;

    public StoragePermissionDialogCallbackD(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( MaterialDialog dialog, DialogAction which) {
        // The array must already be assigned on the activity; the system's answer comes back
        // tagged with request code 1000.
        ActivityCompat.requestPermissions(fragment.activity, fragment.activity.permissions, 1000);
    }
}
