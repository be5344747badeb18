/*
 * Handles a tap on the video screen's media list by passing the Music at that position of
 * musicList to selectMusic and then redrawing the media adapter.
 */
package app.selectaudio.handlers;

import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.bean.Music;

public class SelectVideoItemListener implements MediaAdapter.Listener {
    public final SelectVideoActivity activity;

    public SelectVideoItemListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A position past the end of musicList is ignored.
        if (position < activity.musicList.size()) {
            Music music = activity.musicList.get(position);
            activity.selectMusic(music);
            activity.mediaAdapter.notifyDataSetChanged();
        }
    }
}
