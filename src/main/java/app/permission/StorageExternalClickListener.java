/*
 * Handles a tap on the audio-edit entry by checking storage access in the way the running Android
 * version requires. On API 30 and above it checks all-files access and, if missing, shows a dialog
 * whose confirm button goes to ManageAllFilesSettingsCallback. On older versions it checks the two
 * runtime storage permissions and, if they are missing, shows the same message with
 * StoragePermissionRetryCallback instead. In every branch where access is already present,
 * startFeature runs directly.
 */
package app.permission;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import app.audio.ActivityHelper;
import app.listeners.DialogColors;

import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class StorageExternalClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public StorageExternalClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Recorded first so the value is set whichever branch runs.
        fragment.activity.featureType = 12;
        // API 30 is where Environment.isExternalStorageManager exists, so older devices must fall
        // back to the runtime-permission check.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.activity);
                builder.title("权限申请");
                builder.titleColor(-16777216);
                builder.content("音频编辑功能需要存储权限，用于编辑音频文件并保存");
                DialogColors.setThemeColor(builder, -7829368, "#FF6E41");
                builder.positiveText("知道了");
                builder.onPositive(new ManageAllFilesSettingsCallback(fragment));
                builder.show();
            } else {
                fragment.activity.startFeature();
            }
        } else if (!ActivityHelper.checkPermissionsGranted(fragment.activity, fragment.activity.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.activity);
            builder.title("权限申请");
            builder.titleColor(-16777216);
            builder.content("音频编辑功能需要存储权限，用于编辑音频文件并保存");
            DialogColors.setThemeColor(builder, -7829368, "#FF6E41");
            builder.positiveText("知道了");
            builder.onPositive(new StoragePermissionRetryCallback(fragment));
            builder.show();
        } else {
            fragment.activity.startFeature();
        }
    }
}
