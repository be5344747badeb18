/*
 * Robolectric tests of DoneActivity, fed a real two-second tone made with ffmpeg. The setup writes
 * the tone into the app's files directory and measures it with TimeFormatter.getDuration. It then
 * has DoneActivity.start launch from a bare host activity and builds DoneActivity from the
 * recorded intent. save() clicks save, polls until MainActivity is started and returns the folder
 * where tests look for output.
 */
package studio.britefen.audioedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import studio.britefen.audioedit.App;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.RenameDialog;
import util.TimeFormatter;

/** The single result screen as a job opens it: save in another format, rename. */
@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {
    private Activity host;
    private DoneActivity done;
    private long toneMs;

    @Before
    public void openResultOfAClip() throws Exception {
        // External storage must report mounted before the save writes below
        // PathUtils.getExternalStoragePath.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File tone = new File(App.appContext.getFilesDir(), "Clip/tone.wav");
        tone.getParentFile().mkdirs();
        // The lavfi sine source at 440 Hz for 2 s gives a known length of about 2000 ms. ffmpeg's
        // combined output goes to a log file, so an unread pipe can't stall waitFor.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                tone.getPath()).redirectErrorStream(true).redirectOutput(new File(tone.getParent(), "log")).start();
        // Exit code 0 asserts that ffmpeg is installed and wrote the tone.
        assertEquals(0, ffmpeg.waitFor());
        // The length is measured, not assumed, so the comparisons after a save use the same reader
        // on both sides.
        toneMs = TimeFormatter.getDuration(tone.getPath());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        DoneActivity.start(host, new Music(tone.getPath(), "tone", toneMs));
        // Robolectric records started intents instead of launching them, so the intent is taken
        // from the host's shadow and built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        done = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
    }

    /** A save spends a free use; the next test starts with all of them. */
    @After
    public void restoreFreeUses() {
        SPUtils.getInstance().remove("freeTimes");
    }

    /** Saves the result and waits for the save to go back to MainActivity; returns the output folder. */
    private File save() throws InterruptedException {
        done.binding.saveButton.performClick();
        Intent next = null;
        // Polls up to 600 × 50 ms, about 30 s, idling the main looper each round so posted work
        // can run.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(done).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both the format test and the rename test look in this one folder.
        return new File(PathUtils.getExternalStoragePath() + "/音频剪辑/裁剪/");
    }

    @Test
    public void aWavSavedAsMp3KeepsItsLengthInTheClipFolder() throws Exception {
        // Wav is picked first, so the mp3 click switches away from another selection whatever the
        // default is.
        done.binding.formats.wavButton.performClick();
        done.binding.formats.mp3Button.performClick();
        assertTrue(done.binding.formats.mp3Button.isSelected());
        File mp3 = new File(save(), "tone.mp3");
        assertTrue(mp3.exists());
        // The mp3 may differ by up to 60 ms; for a 2000 ms tone, 1940 to 2060 ms passes.
        assertEquals(toneMs, TimeFormatter.getDuration(mp3.getPath()), 60);
    }

    @Test
    public void playPlaysTheResult() {
        done.binding.playButton.performClick();
        // Idling runs any work the click posted before started is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.player.started);
    }

    @Test
    public void aRenameNamesTheSavedFile() throws Exception {
        done.binding.renameButton.performClick();
        RenameDialog dialog = (RenameDialog) ShadowDialog.getLatestDialog();
        dialog.nameEdit.setText("bell");
        dialog.findViewById(studio.britefen.audioedit.R.id.confirmButton).performClick();
        assertEquals("bell", done.binding.nameText.getText().toString());
        // No format button is clicked in this test, yet the renamed file is expected as bell.mp3.
        assertTrue(new File(save(), "bell.mp3").exists());
    }
}
