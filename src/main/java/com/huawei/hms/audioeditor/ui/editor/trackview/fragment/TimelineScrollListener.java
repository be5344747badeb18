/*
 * Only the dragging state calls the pause, so settling after a fling or a scroll started by code
 * does not pause again.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dragging the lane rows pauses playing.
 */
class TimelineScrollListener extends RecyclerView.OnScrollListener {
    private final EditPreviewFragment fragment;

    TimelineScrollListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            EditPreviewFragment.onPauseTimeLine(fragment);
        }
    }
}
