/*
 * Click handler for one speaker row. It reports the row position to the adapter's listener if one
 * is set. It then stores the speaker's name, parsed as an int, as selectedId and rebinds every row
 * so the check mark moves.
 */
package studio.britefen.audioedit.adapter.dailog;

import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

public class SpeakerItemClickListener implements View.OnClickListener {
	public final SpeakerAdapter adapter;
	public final int position;
	public final HAEAiDubbingSpeaker speaker;

	public SpeakerItemClickListener(SpeakerAdapter adapter, int position, HAEAiDubbingSpeaker speaker) {
		this.adapter = adapter;
		this.position = position;
		this.speaker = speaker;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) adapter.listener.onSpeakerSelected(position);
		// The listener runs before this update, so it still sees the previous selectedId.
		adapter.selectedId = Integer.parseInt(speaker.getName());
		adapter.notifyDataSetChanged();
	}
}
