package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.OnTrackItemListener;

// Passes the position of the tapped main-line item to the view model
class TrackPositionListener implements OnTrackItemListener {
    public final EditPreviewFragment fragment;

    public TrackPositionListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * laneIndex is ignored here; only the item position reaches getSelectedPosition.
     */
    @Override
    public void onItemClick(int position, int laneIndex) {
        EditPreviewFragment.getEditorModelForScroll(fragment).getSelectedPosition().setValue(position);
    }
}
