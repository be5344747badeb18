package callbacks;

import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.fragment.select_audio.MediaFragment;

/**
 * A tap on a local media row selects (or unselects) that track and redraws the list.
 */
public class MediaItemListener implements MediaAdapter.Listener {
    public final MediaFragment fragment;

    public MediaItemListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index) {
        if (index < fragment.musicList.size()) {
            fragment.activity.selectMusic(fragment.musicList.get(index));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
