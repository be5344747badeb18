package callbacks;

import studio.britefen.audioedit.adapter.DownAudioAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.fragment.select_audio.DownFragment;

/**
 * A tap on a downloaded track selects (or unselects) it and redraws the list.
 */
public class DownItemListener implements DownAudioAdapter.Listener {
    public final DownFragment fragment;

    public DownItemListener(DownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMusicClick(Music music) {
        fragment.activity.selectMusic(music);
        fragment.adapter.notifyDataSetChanged();
    }
}
