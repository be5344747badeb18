/*
 * Dialog button callback used for recording (featureType 7), where the stored array holds three
 * entries including RECORD_AUDIO. All of them are requested together with code 1000 when the
 * button is tapped.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class RecordPermissionRetryCallback implements  MaterialDialog.SingleButtonCallback{
    public final MainFragment fragment;

    public RecordPermissionRetryCallback (MainFragment fragment ) {

        this.fragment = fragment;
    }


    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
    }
}
