/*
 * Opens the user's files when read and write storage permissions are already held. Otherwise it
 * shows an explanation dialog whose confirm button requests them with request code 1000. The
 * activity's requestCode and permissions fields are set first, and the dialog's request reads the
 * permissions back from the activity.
 */
package app.listeners;

import android.Manifest;
import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import app.audio.ActivityHelper;
import studio.britefen.audioedit.activity.MainActivity;

/**
 * 查看我的文件前先申请存储权限的点击监听器
 */
public class PermissionClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public PermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value -2 is stored before either branch runs, so it is set even when the permissions
        // are already granted.
        activity.requestCode = -2;
        activity.permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (ActivityHelper.checkPermissionsGranted(activity, activity.permissions)) {
            activity.openFiles();
        } else {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
            dialogBuilder.title("权限申请");
            dialogBuilder.titleColor(Color.BLACK);
            dialogBuilder.content("查看我的文件需要存储权限，用于修改本地音频文件并保存");
            DialogColors.setThemeColor(dialogBuilder, 0xFF888888, "#FF6E41");
            dialogBuilder.positiveText("知道了");
            // Permissions are requested only from the positive button.
            dialogBuilder.onPositive((dialog, which) -> ActivityCompat.requestPermissions(activity, activity.permissions, 1000));
            dialogBuilder.show();
        }
    }
}
