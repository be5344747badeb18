/*
 * Turns touch events and scroll positions into a user-scrolling state. A touch down starts the
 * state and tells each state listener once. After the finger lifts, a check every 80 ms compares
 * the scroll position with the previous one until it stops moving; the state listeners then hear
 * false and the stopped listener is called. onScrollChanged forwards positions only while that
 * state holds.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal scroll view around the ruler and the tracks. It tells when the user starts
 * and stops scrolling (a fling counts until the view rests) and, meanwhile, each scroll step;
 * scrolls made by the program are not reported.
 */
public class MainHorizontalScrollView extends HorizontalScrollView {
    private static final long REST_CHECK_MS = 80;

    private final List<OnScrollStateChangeListener> stateListeners = new ArrayList<>();
    private OnScrollChangedListener scrollChangedListener;
    private OnScrollStoppedListener scrollStoppedListener;
    private boolean userScrolling;
    private boolean touching;
    /**
     * The scroll X seen at the last check, which the rest check compares against.
     */
    private int lastCheckedX;
    private final Runnable restCheck = this::checkRest;

    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        scrollStoppedListener = listener;
    }

    public void addScrollStateListener(OnScrollStateChangeListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // A new touch during a fling does not report the start again, because the state is
                // still on.
                if (!userScrolling) {
                    userScrolling = true;
                    for (OnScrollStateChangeListener listener : stateListeners) {
                        listener.onScrollStateChanged(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastCheckedX = getScrollX();
                // A fling keeps changing scrollX, so the check reposts itself until two checks 80
                // ms apart see the same X.
                postDelayed(restCheck, REST_CHECK_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void checkRest() {
        // A new touch, or a state that has already ended, stops this chain of checks; the next
        // lift starts a new chain.
        if (touching || !userScrolling) {
            return;
        }
        if (getScrollX() != lastCheckedX) {
            lastCheckedX = getScrollX();
            postDelayed(restCheck, REST_CHECK_MS);
            return;
        }
        userScrolling = false;
        for (OnScrollStateChangeListener listener : stateListeners) {
            listener.onScrollStateChanged(false);
        }
        if (scrollStoppedListener != null) {
            scrollStoppedListener.onScrollStopped();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (userScrolling && scrollChangedListener != null) {
            // end is the farthest scroll X, the child's width minus this view's width. Example: a
            // 3000 px child in a 1080 px view gives 1920. The grid count is always passed as 0.
            int end = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0;
            // dx is the step since the previous callback and is negative when scrolling toward the
            // start.
            scrollChangedListener.onScrollChanged(l, l - oldl, 0, end);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int dstX, int dx, int gridCount, int endDstX);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    public interface OnScrollStateChangeListener {
        void onScrollStateChanged(boolean scrolling);
    }
}
