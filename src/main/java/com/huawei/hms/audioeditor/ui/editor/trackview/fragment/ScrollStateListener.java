package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

/**
 * The user starts scrolling the timeline: the view stops following the play time and playing
 * pauses.
 */
class ScrollStateListener implements MainHorizontalScrollView.OnScrollStateChangeListener {
    private final EditPreviewFragment fragment;

    ScrollStateListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(boolean scrolling) {
        if (scrolling) {
            EditPreviewFragment.setFollowPlayhead(fragment, true);
            EditPreviewFragment.onPauseTimeLine(fragment);
        }
    }
}
