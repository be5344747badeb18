package callbacks;

import studio.britefen.audioedit.adapter.MediaAdapter;
import studio.britefen.audioedit.fragment.select_audio.ClipFragment;

/**
 * A tap on a clip-folder row selects (or unselects) that track and redraws the list.
 */
public class ClipItemListener implements MediaAdapter.Listener {
    public final ClipFragment fragment;

    public ClipItemListener(ClipFragment fragment) {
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
