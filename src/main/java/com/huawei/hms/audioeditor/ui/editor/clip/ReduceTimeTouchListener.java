package com.huawei.hms.audioeditor.ui.editor.clip;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the reduce-time button: after half a second it takes time off again every 100 ms until
 * released. A tap still goes through the click listener.
 */
class ReduceTimeTouchListener implements View.OnTouchListener {
    private final DefaultPlayControlView view;

    ReduceTimeTouchListener(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.seekHandler == null) {
            view.seekHandler = new Handler(Looper.getMainLooper());
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.seekTask = new Runnable() {
                @Override
                public void run() {
                    DefaultPlayControlView.forwardReduceTimeClick(view, v);
                    view.seekHandler.postDelayed(this, 100);
                }
            };
            view.seekHandler.postDelayed(view.seekTask, 500);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            view.seekHandler.removeCallbacks(view.seekTask);
        }
        return false;
    }
}
