/*
 * Removes the background music chosen for the audio-video merge and redraws the preview to match.
 */
package studio.britefen.audioedit.activity.fun;

import android.view.View;

public class AVMergeClearClickListener implements View.OnClickListener {

    public final AVMergeActivity activity;

    public AVMergeClearClickListener(AVMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.music = null;
        // Runs after music is nulled so the preview is rebuilt without the music.
        activity.refreshPreview();
    }
}
