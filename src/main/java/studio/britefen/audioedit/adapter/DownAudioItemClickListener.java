/*
 * Reports a click on a DownAudioAdapter row to the adapter's listener as onMusicClick. It passes
 * the Music object captured when bound rather than a position. A null listener at click time drops
 * the click.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.bean.Music;

public class DownAudioItemClickListener implements View.OnClickListener {
    public final Music music;
    public final DownAudioAdapter adapter;

    public DownAudioItemClickListener(DownAudioAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        DownAudioAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            listener.onMusicClick(music);
        }
    }
}
