package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The user scrolls the lane rows up or down: the mute switches follow.
 */
class OnTrackEventListener extends RecyclerView.OnScrollListener {
    private final EditPreviewFragment fragment;

    OnTrackEventListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            EditPreviewFragment.getMuteRecycler(fragment).scrollBy(0, dy);
        }
    }
}
