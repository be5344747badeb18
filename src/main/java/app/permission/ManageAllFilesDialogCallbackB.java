/*
 * Confirm-button handler that sends the user to the system screen for granting this app all-files
 * access. The screen is addressed by a package: URI holding the activity's package name.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class ManageAllFilesDialogCallbackB implements MaterialDialog.SingleButtonCallback {
    public final MainFragment fragment;

    public ManageAllFilesDialogCallbackB(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION  );
        intent.setData(Uri.parse("package:" +fragment.activity.getPackageName()));
        // Using the fragment with request code 1 routes the result to the fragment's
        // onActivityResult, so the fragment can react when the user comes back.
        fragment.startActivityForResult(intent, 1);
    }
}
