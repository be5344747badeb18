/*
 * Handles a tap on the merge entry: it records the pending feature on the host activity and starts
 * it immediately when both storage permissions are granted. If they are not, it shows a dialog
 * saying merging needs storage access to combine and save audio files, and confirming that dialog
 * triggers the system permission request.
 */
package app.permission;

import android.view.View;

import androidx.core.app.ActivityCompat;

import app.audio.ActivityHelper;
import app.listeners.DialogColors;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.fragment.home.MainFragment;

public class MergePermissionClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public MergePermissionClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = fragment.activity;
        // Stored before any branch so it is already set whether the feature starts now or only
        // after the permission flow returns.
        activity.featureType = 1;
        // The array is assigned to the activity's field inside the call, which lets the dialog
        // callback reuse the same permission list.
        if (ActivityHelper.checkPermissionsGranted(activity,
                activity.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            fragment.activity.startFeature();
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.activity);
            builder.title("权限申请");
            builder.titleColor(-16777216);
            builder.content("音频合并功能需要存储权限，用于合并音频文件并保存");
            DialogColors.setThemeColor(builder, -7829368, "#FF6E41");
            builder.positiveText("知道了");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    // Request code 1000 lets the activity tell this answer apart when the system
                    // delivers the permission result.
                    ActivityCompat.requestPermissions(fragment.activity, fragment.activity.permissions, 1000);
                }
            });
            builder.show();
        }
    }
}
