/*
 * Records the speaker picked in SetSpeakerDialog by copying the entry at the chosen position into
 * selectedSpeaker; positions at or past the list size are ignored, keeping the previous selection.
 */
package app.dialog.listener;

import studio.britefen.audioedit.adapter.dailog.SpeakerAdapter;
import studio.britefen.audioedit.dialog.SetSpeakerDialog;

public class SetSpeakerItemListener implements SpeakerAdapter.Listener {

    public final SetSpeakerDialog dialog;

    public SetSpeakerItemListener(SetSpeakerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerSelected(int position) {
        if (position < dialog.speakers.size()) {
            dialog.selectedSpeaker = dialog.speakers.get(position);
        }
    }
}
