/*
 * Handles the tap that starts accompaniment extraction (featureType 6). It checks storage access,
 * then either starts the feature at once or shows a one-button MaterialDialog explaining why
 * access is needed. On API 30 and later the check is all-files access, and the button opens the
 * system settings screen for this package through the fragment. Below API 30 it checks READ and
 * WRITE external storage, and the button requests them at runtime. The activity's featureType and
 * permissions fields are the state it shares with the rest of the flow.
 */
package app.permission;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.audio.ActivityHelper;
import app.listeners.DialogColors;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class AccompanimentExtractClickListener implements  View.OnClickListener{

    /**
     * Host fragment; its activity field carries the featureType, the permissions and the
     * startFeature method used below.
     */
    public final MainFragment fragment;

    public AccompanimentExtractClickListener (MainFragment fragment ) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // Written before any branch, so the activity holds 6 whether the feature starts now or
        // only after access is granted later.
        fragment.activity.featureType = 6;
        // Environment.isExternalStorageManager only exists from API 30; older devices take the
        // runtime-permission branch instead.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                builder.title("权限申请");
                builder.titleColor(Color.BLACK);
                builder.content("伴奏提取功能需要存储权限，用于提取音频中伴奏音频文件并保存");
                DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                builder.positiveText("知道了");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        // The package: URI points the settings screen at this app's own entry; the
                        // outcome returns to the fragment's onActivityResult with request code 1.
                        Uri uri = Uri.parse("package:" + fragment.activity.getPackageName());
                        intent.setData(uri);
                        fragment.startActivityForResult(intent, 1);
                    }

                });
                builder.show();

            } else {
                // 已获得所有文件的访问权限
                fragment.activity.startFeature();
            }
        }else {
            // Stored on the activity before the check so the dialog button requests the same
            // array; the answer reaches the activity's onRequestPermissionsResult with code 1000.
            fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
            if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                fragment.activity.startFeature();
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                builder.title("权限申请");
                builder.titleColor(Color.BLACK);
                builder.content("伴奏提取功能需要存储权限，用于提取音频中伴奏音频文件并保存");
                DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                builder.positiveText("知道了");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
                    }
                });
                builder.show();

            }
        }



    }
}
