/*
 * Lets the user pick a dubbing speaker from a list, with the current speaker ticked. Speaker names
 * are parsed as integer ids and compared with speakerId. Item taps, confirm and cancel are handled
 * by separate listener classes that receive this dialog.
 */
package studio.britefen.audioedit.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

import java.util.List;

import app.dialog.listener.SetSpeakerDismissListener;
import app.dialog.listener.SetSpeakerItemListener;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.adapter.dailog.SpeakerAdapter;

/**
 * Chooses the dubbing speaker from the engine's list; confirm hands the ticked one (at first the current speaker, else
 * the first of the list) to the listener.
 */
public class SetSpeakerDialog extends Dialog {

    public final List<HAEAiDubbingSpeaker> speakers;
    public final Listener listener;
    public HAEAiDubbingSpeaker selectedSpeaker;

    public interface Listener {
        void onSpeakerSelected(HAEAiDubbingSpeaker speaker);
    }

    public SetSpeakerDialog(Activity activity, int style, List<HAEAiDubbingSpeaker> speakers, int speakerId,
                            Listener listener) {
        super(activity, style);
        this.speakers = speakers;
        this.listener = listener;
        for (HAEAiDubbingSpeaker speaker : speakers) {
            // Takes the first speaker, then replaces it with any speaker whose id equals
            // speakerId. The last match wins, and the first speaker stays when none matches.
            // Example: ids 3, 7, 9 with speakerId 7 select 7; with speakerId 5 they select 3.
            if (selectedSpeaker == null || Integer.parseInt(speaker.getName()) == speakerId) {
                selectedSpeaker = speaker;
            }
        }
        setContentView(R.layout.dialog_set_speaker);
        RecyclerView list = findViewById(R.id.speakerList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // An empty list leaves selectedSpeaker null, so the adapter gets speakerId as it was
        // passed.
        list.setAdapter(new SpeakerAdapter(speakers, selectedSpeaker == null ? speakerId
                : Integer.parseInt(selectedSpeaker.getName()), new SetSpeakerItemListener(this)));
        findViewById(R.id.cancelButton).setOnClickListener(new SetSpeakerDismissListener(this));
        findViewById(R.id.confirmButton).setOnClickListener(new SetSpeakerConfirmClick(this));
    }
}
