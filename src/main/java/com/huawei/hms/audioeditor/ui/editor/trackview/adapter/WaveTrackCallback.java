package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

/**
 * A waveform finished loading: the row is laid out and drawn again.
 */
class WaveTrackCallback implements WaveMasterTrackView.Callback {
    private final WaveTrackRecyclerViewAdapter adapter;

    WaveTrackCallback(WaveTrackRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onWaveLoaded(String uuid) {
        adapter.notifyItemChanged(0);
    }
}
