/*
 * Repeats the add-time step through a main-thread Handler and a Runnable stored on the play bar.
 * Down schedules the first run, each run forwards a click and reschedules itself, and up or cancel
 * removes the pending run.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the add-time button: after half a second it adds time again every 100 ms until
 * released. A tap still goes through the click listener.
 */
class AddTimeTouchListener implements View.OnTouchListener {
    private final DefaultPlayControlView view;

    AddTimeTouchListener(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Created on the first touch and reused by later touches.
        if (view.timerHandler == null) {
            view.timerHandler = new Handler(Looper.getMainLooper());
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.timerTask = new Runnable() {
                @Override
                public void run() {
                    DefaultPlayControlView.forwardAddTimeClick(view, v);
                    view.timerHandler.postDelayed(this, 100);
                }
            };
            // Holding for 800 ms gives runs at 500, 600 and 700 ms, three extra steps on top of
            // the tap's click.
            view.timerHandler.postDelayed(view.timerTask, 500);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            view.timerHandler.removeCallbacks(view.timerTask);
        }
        // Not consumed, so the view still handles the event and fires its click on a plain tap.
        return false;
    }
}
