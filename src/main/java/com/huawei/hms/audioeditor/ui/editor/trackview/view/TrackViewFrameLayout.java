/*
 * The constructor ties the row to the view model's selection stream for the activity's lifetime,
 * and the static onValueChanged pushes a uuid to every track view child. onLayout turns each
 * child's asset start time into pixels with that child's own pixels-per-ms scale. The row also
 * keeps the lane index it was built for.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.ui.common.DispatchObserver;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * One row of the timeline: each asset view sits at its asset's start time (after the row's 18 dp
 * lead) and follows the selected asset.
 */
public class TrackViewFrameLayout extends FrameLayout {
    private final int laneIndex;

    public TrackViewFrameLayout(Activity activity, AudioEditViewModel viewModel, int laneIndex) {
        super(activity);
        this.laneIndex = laneIndex;
        // The cast needs an activity that is a LifecycleOwner; the observer stays registered until
        // that lifecycle ends.
        viewModel.getSelectedUuidData().observe((LifecycleOwner) activity, new DispatchObserver(this));
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    /** The selected asset changed. */
    public static void onValueChanged(TrackViewFrameLayout layout, String uuid) {
        // Children that are not track views are skipped; each track view gets the same uuid.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof BaseTrackView) {
                ((BaseTrackView) layout.getChildAt(i)).setSelectedUuid(uuid);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int lead = FileUtils2.dp2Px(18);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = lead;
            // A child that is not a track view, or has no asset, stays at the lead.
            if (child instanceof BaseTrackView && ((BaseTrackView) child).getAsset() != null) {
                BaseTrackView track = (BaseTrackView) child;
                // Example: start 2000 ms at 0.05 px per ms adds 100 px, so the left edge lands 100
                // px after the lead.
                x += (int) Math.round(track.getAsset().getStartTime() * track.pixelsPerMs());
            }
            // Every child is anchored at the row's top with its measured size, in coordinates
            // relative to this row.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
