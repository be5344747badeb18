package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.coroutine.SplitInstallManagerFactory;
import f3.ApplicationHelper;

public class VersionInfo {
    public static String getVersionName(String packageName) {
        String versionName = "";
        Context context = SplitInstallManagerFactory.a;
        if (context == null) {
            return versionName;
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ApplicationHelper.d("", "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            ApplicationHelper.d("", "getVersion: " + e.getMessage());
        } catch (Throwable unused) {
            ApplicationHelper.d("", "throwable");
        }
        return versionName;
    }
}
