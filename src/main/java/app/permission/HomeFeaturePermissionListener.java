/*
 * Routes taps on home-grid items through permission checks before a feature starts. Each handled
 * position writes its number into the activity's featureType and decides which access is needed.
 * It then either calls startFeature at once or shows a one-button MaterialDialog whose positive
 * callback asks for access. Most positions need READ and WRITE external storage; position 7 adds
 * RECORD_AUDIO, and positions 11 and 14 check all-files access on API 30 and later. On the
 * runtime-permission paths the activity's permissions field is assigned before the dialog appears,
 * because the callbacks read it when tapped.
 */
package app.permission;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import app.audio.ActivityHelper;
import app.listeners.DialogColors;

import com.afollestad.materialdialogs.MaterialDialog;

import studio.britefen.audioedit.adapter.HomeFunAdapter;
import studio.britefen.audioedit.fragment.home.MainFragment;

public class HomeFeaturePermissionListener implements HomeFunAdapter.Listener {
    /**
     * Host fragment whose activity holds the featureType and permissions fields written here and
     * the startFeature method called here.
     */
    public final MainFragment fragment;

    public HomeFeaturePermissionListener (MainFragment fragment ) {
        this.fragment = fragment;
    }

    /**
     * Each case copies position into featureType unchanged; for example, a tap on position 4 sets
     * featureType 4. A position with no case, such as 0, 1, 2 or 6, changes nothing and shows no
     * dialog.
     */
    @Override
    public  void onItemClick(int position){
        switch (position) {
            case 3:
                // Set first in every case so the feature number is already in place when
                // startFeature runs, whether immediately or after a later grant.
                fragment.activity.featureType = 3;
                // Kept on the activity rather than handed to the callback, because each retry
                // callback reads this field only when its button is tapped.
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                } else {

                    // Built only when access is missing; the single positive button leads to a
                    // request, and the feature is not started from this dialog.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("混音功能需要存储权限，用于本地音频文件混音并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    // MixPermissionRetryCallback requests the stored array with code 1000, so the
                    // answer goes to the activity's onRequestPermissionsResult.
                    builder.onPositive(new MixPermissionRetryCallback( fragment));
                    builder.show();
                }
                break;


            // Pitch and speed change uses the same storage pair, with
            // PitchSpeedPermissionRetryCallback on the dialog button.
            case 4:
                fragment.activity.featureType = 4;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else{
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("变调变速功能需要存储权限，用于修改本地音频的音调和音速并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new PitchSpeedPermissionRetryCallback( fragment));
                    builder.show();
                }
                break;


            // Silence generation uses the same storage pair; StoragePermissionDialogCallback
            // receives the dialog button.
            case 9:
                fragment.activity.featureType = 9;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else{

                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("空白音功能需要存储权限，用于修改保存空白音");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new StoragePermissionDialogCallback( fragment));
                    builder.show();
                }
                break;

            // Audio-video merge uses the same storage pair and retries through
            // MergePermissionRetryCallback.
            case 10:
                fragment.activity.featureType = 10;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else{
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("音视频合并功能需要存储权限，用于向本地视频文件中添加音频并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new MergePermissionRetryCallback( fragment));
                    builder.show();
                }
                break;

            // Channel processing uses the same storage pair, with StoragePermissionDialogCallbackB
            // on the button. The cases are not in numeric order, but each ends in break, so their
            // order has no effect.
            case 8:
                fragment.activity.featureType = 8;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("声道处理功能需要存储权限，用于修改本地音频并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new StoragePermissionDialogCallbackB( fragment));
                    builder.show();
                }
                break;
            case 7:
                fragment.activity.featureType = 7;
                // Recording adds RECORD_AUDIO, so three permissions are checked and, when missing,
                // requested by RecordPermissionRetryCallback.
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("录音功能需要录音和存储权限，用于本地录音并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new RecordPermissionRetryCallback( fragment));
                    builder.show();
                }
                break;

            case 11:
                fragment.activity.featureType = 11;
                // From API 30 noise reduction checks all-files access instead of runtime storage
                // permissions, and the permissions field is not written on this branch.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                            builder.title("权限申请");
                            builder.titleColor(Color.BLACK);
                            builder.content("音频降噪功能需要存储权限，用于获取本地音频文件降噪并保存");
                            DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                            builder.positiveText("知道了");
                            // The button goes to ManageAllFilesDialogCallback; when access is
                            // already held, startFeature runs without any dialog.
                            builder.onPositive(new ManageAllFilesDialogCallback( fragment));
                            builder.show();
                    } else {
                        fragment.activity.startFeature();
                    }
                }else {
                    // Below API 30 the usual READ and WRITE check applies, with
                    // StoragePermissionDialogCallbackC on the dialog button.
                    fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                    if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                        fragment.activity.startFeature();
                    }else{

                        MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                        builder.title("权限申请");
                        builder.titleColor(Color.BLACK);
                        builder.content("音频降噪功能需要存储权限，用于获取本地音频文件降噪并保存");
                        DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                        builder.positiveText("知道了");
                        builder.onPositive(new StoragePermissionDialogCallbackC( fragment));
                        builder.show();
                    }
                }
                break;

            case 13:
                // Fade in and out uses the same storage pair, retried through
                // FadePermissionRetryCallback.
                fragment.activity.featureType = 13;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else{
                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("淡入淡出功能需要存储权限，用于修改本地音频并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new FadePermissionRetryCallback( fragment));
                    builder.show();
                }
                break;

            case 14:
                fragment.activity.featureType = 14;
                // AI dubbing uses the same API split as position 11: all-files access from API 30,
                // runtime storage permissions below it.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {

                            MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                            builder.title("权限申请");
                            builder.titleColor(Color.BLACK);
                            builder.content("AI配音功能需要存储权限，用于获取保存处理后音频");
                            DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                            builder.positiveText("知道了");
                            // ManageAllFilesDialogCallbackB receives the button on the all-files
                            // path.
                            builder.onPositive(new ManageAllFilesDialogCallbackB ( fragment));
                            builder.show();
                    } else {
                        // 已获得所有文件的访问权限
                        fragment.activity.startFeature();
                    }
                }else {
                    fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                    if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                        fragment.activity.startFeature();
                    }else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                        builder.title("权限申请");
                        builder.titleColor(Color.BLACK);
                        builder.content("AI配音功能需要存储权限，用于获取保存处理后音频");
                        DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                        builder.positiveText("知道了");
                        // Below API 30 the dialog button goes to StoragePermissionDialogCallbackD.
                        builder.onPositive(new StoragePermissionDialogCallbackD( fragment));
                        builder.show();
                    }
                }
                break;

            // Format conversion follows the plain storage pattern, and its button goes to
            // FormatConvertPermissionRetryCallback.
            case 5:
                fragment.activity.featureType = 5;
                fragment.activity.permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                if (ActivityHelper.checkPermissionsGranted( fragment.activity, fragment.activity.permissions)) {
                    fragment.activity.startFeature();
                }else{

                    MaterialDialog.Builder builder = new MaterialDialog.Builder( fragment.activity);
                    builder.title("权限申请");
                    builder.titleColor(Color.BLACK);
                    builder.content("格式转换功能需要存储权限，用于修改本地音频并保存");
                    DialogColors.setThemeColor(builder, Color.GRAY, "#FF6E41");
                    builder.positiveText("知道了");
                    builder.onPositive(new FormatConvertPermissionRetryCallback( fragment));
                    builder.show();
                }
                break;

        }
    }
}
