package com.huawei.hms.audioeditor.ui.editor.trackview.view;

/**
 * A tap on a row of the track or mute list: the item's position and the lane it shows.
 */
public interface OnTrackItemListener {
    void onItemClick(int position, int laneIndex);
}
