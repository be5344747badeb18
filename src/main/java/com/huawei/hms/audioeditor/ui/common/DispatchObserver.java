/*
 * One observer class serves four kinds of target. Each constructor records its target along with a
 * kind code. onChanged casts the new value to the type that target expects and forwards it to the
 * target's static handler: Long for BaseEditFragment, Integer for the balance panel and the
 * timeline view, and String for the track layout.
 */
package com.huawei.hms.audioeditor.ui.common;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;

public final class DispatchObserver implements androidx.lifecycle.Observer {
    public final int kind;

    public final Object target;

    public DispatchObserver(AudioBalancePanelFragment audioBalancePanelFragment) {
        kind = 1;
        target = audioBalancePanelFragment;
    }

    public DispatchObserver(MLTimelineView timelineView) {
        kind = 2;
        target = timelineView;
    }

    public DispatchObserver(TrackViewFrameLayout trackViewFrameLayout) {
        kind = 3;
        target = trackViewFrameLayout;
    }

    public DispatchObserver(BaseEditFragment baseEditFragment) {
        kind = 0;
        target = baseEditFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The default branch handles kind 3, the only value besides 0 to 2 that any constructor
        // sets, and a value of an unexpected type throws ClassCastException in the cast.
        switch (kind) {
            case 0:
                BaseEditFragment.updateStartTime((BaseEditFragment) target, (Long) object);
                break;
            case 1:
                AudioBalancePanelFragment.onValueChanged((AudioBalancePanelFragment) target, (Integer) object);
                break;
            case 2:
                MLTimelineView.onValueChanged((MLTimelineView) target, (Integer) object);
                break;
            default:
                TrackViewFrameLayout.onValueChanged((TrackViewFrameLayout) target, (String) object);
                break;
        }
    }
}
