/*
 * Finishes the multi-file done screen when its back control is clicked. Nothing is paused or saved
 * here.
 */
package app.listeners;

import android.view.View;

import studio.britefen.audioedit.activity.MultipleDoneActivity;

/**
 * 返回点击监听器
 */
public class MultipleDoneBackClickListener implements View.OnClickListener {
    private final MultipleDoneActivity activity;

    public MultipleDoneBackClickListener(MultipleDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
