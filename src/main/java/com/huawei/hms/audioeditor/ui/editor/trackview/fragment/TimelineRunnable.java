package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

/**
 * After the rows were rebuilt and laid out: scrolls back to the play time.
 */
class TimelineRunnable implements Runnable {
    private final EditPreviewFragment fragment;

    TimelineRunnable(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Long time = EditPreviewFragment.getEditViewModel(fragment).getCurrentTime().getValue();
        if (time != null && fragment.getView() != null) {
            fragment.scrollToTime(time);
        }
    }
}
