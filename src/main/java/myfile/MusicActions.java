package myfile;

import android.app.Activity;
import android.widget.Toast;

import app.audio.MediaScanHelper;
import studio.britefen.audioedit.bean.Music;

/**
 * What the files page does with a saved audio file besides the file actions: adding it to the
 * phone's media list, where the audio chooser's local tab and music players find it.
 */
public class MusicActions {

    public void addToList(Activity activity, Music music) {
        MediaScanHelper.scanFile(music.path);
        Toast.makeText(activity, "已添加到列表", Toast.LENGTH_SHORT).show();
    }
}
