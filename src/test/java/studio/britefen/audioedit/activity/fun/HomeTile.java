/*
 * Test helper that opens the home screen as a user with every permission it asks for. It grants
 * storage and microphone permissions, adds an external storage dir and allows the
 * manage-external-storage app op. It then builds MainActivity, waits for the fun grid to show
 * enough tiles, taps the one at the given position and returns the intent that the tap started.
 * The tests here tap positions 4, 5 and 9.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;

/** Test helper: the user, with the permissions granted, taps a tile of the home grid; gives what it starts. */
final class HomeTile {
    static Intent tap(int position) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.addExternalDir("storage");
        // Sets the manage-external-storage app op to allowed for this app's uid and package,
        // alongside the runtime permissions granted above.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_fun);
        // getChildAt indexes only views already laid out, so this idles up to 500 × 10 ms = 5 s
        // until the grid holds more than position children.
        for (int i = 0; i < 500 && grid.getChildCount() <= position; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        grid.getChildAt(position).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
