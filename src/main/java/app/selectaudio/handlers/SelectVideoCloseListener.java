/*
 * Closes the video selection screen by finishing its activity whenever the attached view is
 * clicked.
 */
package app.selectaudio.handlers;

import android.view.View;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;

public class SelectVideoCloseListener implements View.OnClickListener {
    public final SelectVideoActivity activity;

    public SelectVideoCloseListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
