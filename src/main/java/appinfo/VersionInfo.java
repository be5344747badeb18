/*
 * Looks up the installed version name of the given package through the application context kept by
 * SplitInstallManagerFactory. It returns an empty string when no context is set or when a caught
 * failure is logged.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.coroutine.SplitInstallManagerFactory;

public class VersionInfo {
    public static String getVersionName(String packageName) {
        String versionName = "";
        Context context = SplitInstallManagerFactory.appContext;
        // Without a context the lookup cannot run, so the empty string is returned at once.
        if (context == null) {
            return versionName;
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SplitInstallManagerFactory.logError("", "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            SplitInstallManagerFactory.logError("", "getVersion: " + e.getMessage());
        } catch (Throwable unused) {
            SplitInstallManagerFactory.logError("", "throwable");
        }
        return versionName;
    }
}
