package app.audio;

import android.app.Activity;
import android.widget.Toast;

/**
 * What an editing job shows when UserLicense refuses it.
 */
public final class ActionGuard {

    public static void show(Activity activity) {
        Toast.makeText(activity, "此功能暂不可用", Toast.LENGTH_LONG).show();
    }
}
