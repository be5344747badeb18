/*
 * Handles taps on the mute list: it flips the tapped lane's mute flag, refreshes the mute list,
 * then shows a toast for the new state.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.OnTrackItemListener;

// Toggles the mute state of the tapped lane and shows a toast
class MuteToggleListener implements OnTrackItemListener {
    public final EditPreviewFragment fragment;

    public MuteToggleListener(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int laneIndex) {
        // laneIndex picks the lane from the view model's timeline; a null lane would throw at
        // setMute.
        HAEAudioLane lane = EditPreviewFragment.getEditorModelForMute(fragment).getTimeLine().getAudioLane(laneIndex);
        lane.setMute(!lane.getMute());
        EditPreviewFragment.getSoundAdapter(fragment).notifyDataSetChanged();
        // The toast is chosen after the flip, so it reports the new state.
        if(lane.getMute()){
            ToastUtils.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.set_mute)).show();
        }else {
            ToastUtils.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.cancel_mute)).show();
        }
    }
}
