/*
 * Dialog button callback that requests the activity's current permissions array with code 1000. It
 * reads the field at tap time, so any array stored before the dialog was shown is the one
 * requested.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class StoragePermissionRetryCallback implements  MaterialDialog.SingleButtonCallback{
    public final MainFragment fragment;

    public StoragePermissionRetryCallback (MainFragment fragment ) {
        this.fragment = fragment;
    }
    

    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
    }
}
