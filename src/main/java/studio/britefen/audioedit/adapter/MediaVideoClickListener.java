/*
 * Passes the adapter's activity and the item's path to LockVideoActivity.start. It goes straight
 * to the activity and does not consult the adapter's listener.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.activity.LockVideoActivity;
import studio.britefen.audioedit.bean.Music;

public class MediaVideoClickListener implements View.OnClickListener {
    public final Music music;
    public final MediaAdapter adapter;

    public MediaVideoClickListener(MediaAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        LockVideoActivity.start(adapter.activity, music.path);
    }
}
