/*
 * Handles the tap for audio extraction (featureType 2). It stores the READ and WRITE external
 * storage permissions on the host activity, then starts the feature if they are granted. Otherwise
 * it shows a one-button dialog whose button requests them with code 1000. There is no API 30
 * all-files branch here, so the runtime check runs on every API level.
 */
package app.permission;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.audio.ActivityHelper;
import app.listeners.DialogColors;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.fragment.home.MainFragment;

public class ExtractAudioClickListener implements  View.OnClickListener{

    public final MainFragment fragment;

    public ExtractAudioClickListener (MainFragment fragment ) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // Set before the check so the feature number is in place on both the immediate and the
        // deferred path.
        fragment.activity.featureType = 2;
        fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
            fragment.activity.startFeature();
        } else {

            MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
            builder.title("权限申请");
            builder.titleColor(Color.BLACK);
            builder.content("音频提取功能需要存储权限，用于提取本地视频中音频文件并保存");
            DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
            builder.positiveText("知道了");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The permissions field is read when the button is tapped, so it holds
                    // whichever array was stored last on the activity.
                    ActivityCompat.requestPermissions( fragment.activity,  fragment.activity.permissions, 1000);
                }
            });
            builder.show();
        }
    }




}
