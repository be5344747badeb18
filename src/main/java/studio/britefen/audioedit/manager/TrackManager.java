/*
 * Holds the shared state for one channel export: the activity, the chosen type, the source music,
 * the progress dialog, the result listener and the output directory. The export subscribers and
 * the cancel listener in this package read and use this state.
 */
package studio.britefen.audioedit.manager;

import android.app.Activity;

import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.dialog.TrackDialog;

public class TrackManager {

    public volatile static TrackManager instance;

    public Activity activity;
    public TrackDialog.Type type = TrackDialog.Type.Stereo;
    public Music music;
    public ProgressDialog progressDialog;
    public Listener listener;
    public String outputPath = "";


    public interface Listener {
        void onMusicReady(Music music);
    }
}
