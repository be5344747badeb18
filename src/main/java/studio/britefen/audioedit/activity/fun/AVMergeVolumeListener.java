/*
 * Switches the video's own sound on the merge screen. Checked restores the volume and unchecked
 * mutes it. The volume button's selected state is set in both cases.
 */
package studio.britefen.audioedit.activity.fun;

import android.widget.CompoundButton;

public class AVMergeVolumeListener implements CompoundButton.OnCheckedChangeListener {

    public final AVMergeActivity activity;

    public AVMergeVolumeListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mediaPlayer.setVolume(100f, 100f);
            // With sound on, the button shows selected only if background music is present; the
            // muting branch always marks it selected.
            if(activity.music == null){
                activity.binding.volumeButton.setSelected(false);
            } else{
                activity.binding.volumeButton.setSelected(true);
            }
        } else {
            activity.mediaPlayer.setVolume(0, 0);
            activity.binding.volumeButton.setSelected(true);
        }
    }
}
