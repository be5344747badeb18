/*
 * Runnable that calls one of three static DubbingPresenter methods on a stored presenter. The kind
 * fixed at construction picks the method, so any of these dubbing steps can be posted to a thread
 * or handler and run later.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public final class DubbingRunnable implements Runnable {

    /**
     * Selects which presenter method run() dispatches to.
     */
    public final int kind;

    public final DubbingPresenter target;

    public DubbingRunnable(DubbingPresenter dubbingPresenter, int kind) {
        this.kind = kind;
        this.target = dubbingPresenter;
    }

    @Override
    public final void run() {
        // Kind 0 finishes, 1 starts, and every other value, such as 2 or -1, cancels.
        switch (this.kind) {
            case 0:
                DubbingPresenter.finishDubbing(this.target);
                return;
            case 1:
                DubbingPresenter.startDubbing(this.target);
                return;
            default:
                DubbingPresenter.cancelDubbing(this.target);
                return;
        }
    }
}
