package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The user scrolls the mute switches up or down: the lane rows follow.
 */
class WaveScrollListener extends RecyclerView.OnScrollListener {
    private final EditPreviewFragment fragment;

    WaveScrollListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            EditPreviewFragment.getTrackRecycler(fragment).scrollBy(0, dy);
        }
    }
}
