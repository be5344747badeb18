package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bars shown while the text-to-speech panel plays its audition: running between start and stop.
 */
public class AudioColumnView extends View {
    private boolean running;

    public AudioColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }
}
