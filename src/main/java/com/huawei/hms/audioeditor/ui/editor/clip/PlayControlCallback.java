package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * What the play bar's buttons do: play or pause the timeline, and move the play time a second
 * on or back (within the timeline).
 */
class PlayControlCallback implements DefaultPlayControlView.PlayControlListener {
    private static final long STEP_MS = 1000;

    public final AudioClipsViewModel viewModel;

    PlayControlCallback(AudioClipsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            viewModel.play();
        } else {
            AudioClipsViewModel.stopPlay(viewModel);
        }
    }

    public void onAddTime(long currentTime) {
        seek(currentTime + STEP_MS);
    }

    public void onReduceTime(long currentTime) {
        seek(currentTime - STEP_MS);
    }

    private void seek(long time) {
        HuaweiAudioEditor editor = AudioClipsViewModel.getEditor(viewModel);
        if (editor == null) {
            return;
        }
        long clamped = Math.max(editor.getTimeLine().getStartTime(), Math.min(time, editor.getTimeLine().getEndTime()));
        editor.seekTimeLine(clamped);
        viewModel.editViewModel.updateCurrentTime(clamped);
    }
}
