/*
 * Robolectric tests of the AI dubbing screen on a 360×800 dp display. The first test reaches the
 * screen the way a user does, through the home grid tile at position 9. It picks a speaker from
 * the dialog and saves Chinese text. It then polls the main looper until the result screen is
 * started and checks the length of the WAV file it receives. The second test opens the screen
 * directly and checks that a save with no speaker chosen only shows a toast.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AiDubbingActivityTest {

    /** A speaker picked in the dialog, a short text saved: the result screen gets a WAV as long as speech takes. */
    @Test
    public void savesSpokenTextAsWav() throws Exception {
        AiDubbingActivity activity = Robolectric.buildActivity(AiDubbingActivity.class, HomeTile.tap(9)).setup().get();
        activity.binding.speakerButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.speakerList);
        // The dialog's list is never laid out on its own here, so it is measured and laid out by
        // hand at 720 px wide; without that, findViewHolderForAdapterPosition finds no holder and
        // the click below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        // Adapter position 1 is the second speaker, and the assert after the confirm expects it to
        // be stored as speakerId 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals(2, activity.speakerId);

        activity.binding.textInput.setText("你好，欢迎使用音频剪辑");
        activity.binding.saveButton.performClick();

        Intent done = null;
        // Speech is produced away from the main thread, so each round sleeps 50 ms and then idles
        // the main looper to run the posted startActivity; 300 rounds allow about 15 s.
        for (int i = 0; i < 300 && done == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(done);
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        Music music = done.getParcelableExtra("music");
        assertTrue(music.path.endsWith(".wav"));
        long duration = TimeFormatter.getDuration(music.path);
        // The eleven-character sentence must yield between 1 and 6 seconds of audio, a range wide
        // enough for any speaking rate.
        assertTrue("duration " + duration, duration > 1000 && duration < 6000);
    }

    /** Text but no speaker chosen yet: save asks for a speaker and starts nothing. */
    @Test
    public void saveAsksForSpeakerFirst() {
        AiDubbingActivity activity = Robolectric.buildActivity(AiDubbingActivity.class).setup().get();
        activity.binding.textInput.setText("你好");
        activity.binding.saveButton.performClick();

        // A null saveTaskId shows that no save job was created.
        assertNull(activity.saveTaskId);
        assertEquals("请选择发音人", ShadowToast.getTextOfLatestToast());
    }
}
