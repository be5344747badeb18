/*
 * Click listener whose int type selects which DefaultPlayControlView handler receives a click, so
 * one class serves all four button groups.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.view.View;

public final class PlayControlClickListener implements View.OnClickListener {
    public final int type;

    public final DefaultPlayControlView playControlView;

    public PlayControlClickListener(DefaultPlayControlView defaultPlayControlView, int i) {
        this.type = i;
        this.playControlView = defaultPlayControlView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // 0 is replay, 1 is add time and 2 is reduce time; every other value, including the 3
            // used for the shared undo/redo listener, goes to the undo/redo handler.
            case 0:
                DefaultPlayControlView.forwardReplayClick(this.playControlView, view);
                return;
            case 1:
                DefaultPlayControlView.forwardAddTimeClick(this.playControlView, view);
                return;
            case 2:
                DefaultPlayControlView.forwardReduceTimeClick(this.playControlView, view);
                return;
            default:
                DefaultPlayControlView.forwardUndoRedoClick(this.playControlView, view);
                return;
        }
    }
}
