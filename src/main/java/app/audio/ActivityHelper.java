package app.audio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.solveno.common.webview.WebViewModel;

import studio.britefen.audioedit.R;
import util.WebPagesKt;

/**
 * Permission checks shared by the screens that ask for them.
 */
public final class ActivityHelper {
    /**
     * True when every one of the permissions is granted.
     */
    public static boolean checkPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the terms of service page at url in the app's web page.
     */
    public static void openTermsOfService(Activity activity, String url) {
        WebPagesKt.openWebView(activity, new WebViewModel.Simple(url, R.string.terms_of_service, null));
    }
}
