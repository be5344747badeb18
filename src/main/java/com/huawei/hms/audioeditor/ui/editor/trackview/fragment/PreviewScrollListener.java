package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

/**
 * The user's scrolling of the timeline: kind 0 turns each step into a play time, kind 1 lets the
 * view follow the play time again once the scroll stopped.
 */
class PreviewScrollListener implements MainHorizontalScrollView.OnScrollChangedListener,
        MainHorizontalScrollView.OnScrollStoppedListener {
    private final EditPreviewFragment fragment;
    private final int kind;

    PreviewScrollListener(EditPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollChanged(int dstX, int dx, int gridCount, int endDstX) {
        if (kind == 0) {
            EditPreviewFragment.onScrollPositionChanged(fragment, dstX, dx, gridCount, endDstX);
        }
    }

    @Override
    public void onScrollStopped() {
        if (kind == 1) {
            EditPreviewFragment.setFollowPlayhead(fragment, false);
        }
    }
}
