/*
 * Dialog button callback that opens the system screen for granting all-files access, addressed to
 * this app by a package: URI built from the activity's package name. It starts the screen through
 * the fragment with request code 1, so the outcome reaches the fragment's onActivityResult rather
 * than the activity's.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class ManageAllFilesSettingsCallback implements MaterialDialog.SingleButtonCallback {

    public final MainFragment fragment;

    public ManageAllFilesSettingsCallback (MainFragment fragment ) {
        this.fragment = fragment;
    }


    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + fragment.activity.getPackageName());
        intent.setData(uri);
        fragment.startActivityForResult(intent, 1);
    }
}
