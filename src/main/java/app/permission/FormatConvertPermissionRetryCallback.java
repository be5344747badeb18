/*
 * Dialog button callback used for format conversion (featureType 5). It reads the activity's
 * permissions array at tap time, not at construction, and requests it with code 1000.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class FormatConvertPermissionRetryCallback implements  MaterialDialog.SingleButtonCallback{
    public final MainFragment fragment;

    public FormatConvertPermissionRetryCallback (MainFragment fragment ) {

        this.fragment = fragment;
    }


    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
    }
}
