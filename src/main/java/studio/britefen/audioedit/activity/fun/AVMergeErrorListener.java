/*
 * Handles video playback errors by returning false, which makes MediaPlayer go on to call its
 * completion listener.
 */
package studio.britefen.audioedit.activity.fun;

import android.media.MediaPlayer;

public class AVMergeErrorListener implements MediaPlayer.OnErrorListener {
    public AVMergeErrorListener(AVMergeActivity activity) {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
