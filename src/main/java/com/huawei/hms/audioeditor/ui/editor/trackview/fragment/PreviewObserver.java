/*
 * Forwards LiveData changes to static handlers of EditPreviewFragment. The kind fixed at
 * construction chooses the handler, and the untyped value is cast to the type that handler takes.
 * A value of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.shared.SoundItemHolder;

import java.util.List;

/**
 * One observer type for the preview's ten streams; kind tells which (see
 * EditPreviewFragment.initData).
 */
class PreviewObserver implements Observer<Object> {
    private final EditPreviewFragment fragment;
    private final int kind;

    PreviewObserver(EditPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                EditPreviewFragment.onAudioAssetsChanged(fragment, (List) value);
                break;
            case 1:
                EditPreviewFragment.onSelectedUuidChanged(fragment, (String) value);
                break;
            case 2:
                // Kind 2 ignores the value it receives. It reads the current zoom level from the
                // view model again, falls back to 1 when there is none, and calls changeZoomLevel
                // with true.
                Integer zoom = EditPreviewFragment.getEditViewModel(fragment).getZoomLevel().getValue();
                EditPreviewFragment.changeZoomLevel(fragment, zoom == null ? 1 : zoom, true);
                break;
            case 3:
                EditPreviewFragment.onZoomScaleChanged(fragment, (Double) value);
                break;
            case 4:
                EditPreviewFragment.onZoomLevelChanged(fragment, (Integer) value);
                break;
            case 5:
                EditPreviewFragment.onTrackAlphaReset(fragment, (String) value);
                break;
            case 6:
                EditPreviewFragment.onPlayheadChanged(fragment, (Long) value);
                break;
            case 7:
                EditPreviewFragment.onSeekTimeLine(fragment, (Long) value);
                break;
            case 8:
                EditPreviewFragment.onTrackInvalidated(fragment, (String) value);
                break;
            default:
                // Every kind outside 0 to 8 ends up here. The timeline runnable is posted instead
                // of run at once, so it runs in a later pass of the main thread's queue, after
                // this change has been handled.
                EditPreviewFragment.onTimelineStateChanged(fragment, (SoundItemHolder) value);
                EditPreviewFragment.getScrollView(fragment).post(fragment.timelineRunnable);
                break;
        }
    }
}
