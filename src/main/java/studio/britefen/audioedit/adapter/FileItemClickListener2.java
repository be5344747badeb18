/*
 * Click handler tied to one Music item; on click it passes that item to the adapter listener's
 * onMusicClick, and does nothing when no listener is set.
 */
package studio.britefen.audioedit.adapter;

import android.view.View;

import studio.britefen.audioedit.bean.Music;

public class FileItemClickListener2 implements View.OnClickListener {
	public final MyFileAdapter adapter;
	public final Music music;

	public FileItemClickListener2(MyFileAdapter adapter, Music music) {
		this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) adapter.listener.onMusicClick(music);
	}
}
