/*
 * Reacts to a finished format job. On success it shows a toast, calls UserLicense.spendFreeUse and
 * opens MainActivity with index 0. Errors and cancellation do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

import license.UserLicense;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.manager.FormatManager;

public class SaveResultListener implements FormatManager.Listener {

    private final Activity activity;

    public SaveResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<Music> music) {
        Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show();
        // The free use is spent only after a successful save, never on error or cancel.
        UserLicense.spendFreeUse();
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // No intent flags are set, and this activity is not finished here.
        mainIntent.putExtra("index", 0);
        activity.startActivity(mainIntent);
    }

    @Override
    public void onError(String errorName) {
    }

    @Override
    public void cancel() {

    }
}
