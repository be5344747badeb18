/*
 * Stores the views of one result row as the caller passes them in. These are play, clip, merge,
 * set-ring and share actions, a name input, a seek bar, and start and end times. The constructor
 * takes eleven views but fills fourteen fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_done. The seek bar and the two time labels are also read as seekBar,
 * tvProgress (elapsed) and tvDuration.
 */
public final class ItemDoneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivPlay;
    public final LinearLayout llClip;
    public final LinearLayout llMerge;
    public final LinearLayout llSetRing;
    public final LinearLayout llShare;
    public final SeekBar playSeekBar;
    public final SeekBar seekBar;
    public final RelativeLayout rlInputName;
    public final TextView tvEndTime;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvStartTime;
    public final TextView tvProgress;

    public ItemDoneBinding(LinearLayout rootView, ImageView ivPlay, LinearLayout llClip, LinearLayout llMerge,
            LinearLayout llSetRing, LinearLayout llShare, SeekBar playSeekBar, RelativeLayout rlInputName,
            TextView tvEndTime, TextView tvName, TextView tvStartTime) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.llClip = llClip;
        this.llMerge = llMerge;
        this.llSetRing = llSetRing;
        this.llShare = llShare;
        this.playSeekBar = playSeekBar;
        // seekBar, tvDuration and tvProgress copy playSeekBar, tvEndTime and tvStartTime, so each
        // pair is a single object. A listener or text set through either name shows up in the same
        // view.
        this.seekBar = playSeekBar;
        this.rlInputName = rlInputName;
        this.tvEndTime = tvEndTime;
        this.tvDuration = tvEndTime;
        this.tvName = tvName;
        this.tvStartTime = tvStartTime;
        // tvProgress is the start-time label, so writing elapsed time through tvProgress replaces
        // whatever tvStartTime was showing.
        this.tvProgress = tvStartTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
