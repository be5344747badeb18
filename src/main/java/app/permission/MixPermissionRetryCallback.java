/*
 * Dialog button callback used for mixing (featureType 3). It requests whatever permissions array
 * the activity holds when tapped, with request code 1000, so the listener must store the array
 * first.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class MixPermissionRetryCallback implements  MaterialDialog.SingleButtonCallback{
    public final MainFragment fragment;

    public MixPermissionRetryCallback (MainFragment fragment ) {

        this.fragment = fragment;
    }


    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
    }
}
