/*
 * Closes the done screen when its back control is clicked, by finishing the activity given at
 * construction.
 */
package app.listeners;

import android.view.View;

import studio.britefen.audioedit.activity.DoneActivity;

/**
 * 返回点击监听器
 */
public class DoneBackClickListener implements View.OnClickListener {
    private final DoneActivity activity;

    public DoneBackClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
