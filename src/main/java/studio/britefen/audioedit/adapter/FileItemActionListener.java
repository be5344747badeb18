/*
 * Click handler tied to one Music item; on click it passes that item to the adapter listener's
 * onMusicMore, and does nothing when no listener is set.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.bean.Music;

public class FileItemActionListener implements View.OnClickListener {
	public final MyFileAdapter adapter;
	public final Music music;

	public FileItemActionListener(MyFileAdapter adapter, Music music) {
		this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) adapter.listener.onMusicMore(music);
	}
}
