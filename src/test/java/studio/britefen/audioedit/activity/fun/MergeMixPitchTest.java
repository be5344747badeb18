/*
 * Robolectric tests of the merge, mix and pitch/speed screens on 1 s and 2 s 440 Hz tones that
 * ffmpeg writes into a temporary folder. Each screen is built from the intent the app would open
 * it with. The tests press the action and idle the main looper until DoneActivity starts, then
 * measure the output with ffprobe. The free-use tests set "freeTimes" to 0 and remove the key in a
 * finally block, so later tests see the default. These tests need ffmpeg and ffprobe on the PATH.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;

/**
 * Merge, mix and pitch/speed on tones, from the intents the app opens the screens with.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeMixPitchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mergingOneAndTwoSecondsGivesThreeSeconds() throws Exception {
        // The merge joins the 1 s and 2 s tones end to end, giving 1 + 2 = 3 s.
        MergeActivity merge = merge();
        merge.binding.mergeButton.performClick();
        assertEquals(3.0, seconds(result(merge).path), 0.1);
    }

    @Test
    public void mergingThreeTimesNumbersTheFirstName() throws Exception {
        // Three merges from the same screen; the third output must take the first output's base
        // name with the suffix _2.
        MergeActivity merge = merge();
        merge.binding.mergeButton.performClick();
        String first = FileUtils.getFileNameNoExtension(result(merge).path);
        merge.binding.mergeButton.performClick();
        result(merge);
        merge.binding.mergeButton.performClick();
        assertEquals(first + "_2.mp3", new File(result(merge).path).getName());
    }

    @Test
    public void withNoFreeUsesLeftMergeOpensTheVipScreenInstead() throws Exception {
        // With no free uses, merging must open the VIP screen and leave outputDir empty.
        SPUtils.getInstance().put("freeTimes", 0);
        try {
            MergeActivity merge = merge();
            merge.binding.mergeButton.performClick();
            Intent next = shadowOf(merge).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("VIPSubscriptionActivity"));
            assertEquals(0, new File(merge.outputDir).list().length);
        } finally {
            SPUtils.getInstance().remove("freeTimes");
        }
    }

    @Test
    public void mixingWithAHalfSecondDelayOnTheLongerToneGivesTwoAndAHalfSeconds() throws Exception {
        Intent intent = new Intent().putParcelableArrayListExtra("musicList", new ArrayList<>(Arrays.asList(tone(1), tone(2))));
        MixingActivity mixing = Robolectric.buildActivity(MixingActivity.class, intent).setup().get();
        // Idles so the list lays out its rows; the 2-second tone is at position 1.
        shadowOf(Looper.getMainLooper()).idle();
        mixing.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delay).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.durationEdit)).setText("500");
        dialog.findViewById(R.id.confirmButton).performClick();
        mixing.binding.mixButton.performClick();
        assertEquals(2.5, seconds(result(mixing).path), 0.1);
    }

    @Test
    public void withNoFreeUsesLeftMixOpensTheVipScreenAndWritesNothing() throws Exception {
        SPUtils.getInstance().put("freeTimes", 0);
        try {
            Intent intent = new Intent().putParcelableArrayListExtra("musicList", new ArrayList<>(Arrays.asList(tone(1), tone(2))));
            MixingActivity mixing = Robolectric.buildActivity(MixingActivity.class, intent).setup().get();
            mixing.binding.mixButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(mixing).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("VIPSubscriptionActivity"));
            // No "Mixing" folder under the app's files dir proves that nothing was written.
            assertFalse(new File(mixing.getFilesDir(), "Mixing").exists());
        } finally {
            SPUtils.getInstance().remove("freeTimes");
        }
    }

    @Test
    public void doubleSpeedHalvesTheLength() throws Exception {
        Intent intent = new Intent().putExtra("music", tone(2));
        PitchActivity pitch = Robolectric.buildActivity(PitchActivity.class, intent).setup().get();
        // The test expects a progress of 30 to mean double speed, halving the 2 s tone to 1 s.
        pitch.binding.speedSeekBar.setProgress(30);
        pitch.binding.saveButton.performClick();
        assertEquals(1.0, seconds(result(pitch).path), 0.1);
    }

    /**
     * Launches the merge screen through MergeActivity.start with both tones and builds it from the
     * captured intent.
     */
    private MergeActivity merge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MergeActivity.start(host, new ArrayList<>(Arrays.asList(tone(1), tone(2))));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MergeActivity.class, intent).setup().get();
    }

    private Music tone(int seconds) throws Exception {
        // The length goes into the file name, so tone(1) and tone(2) produce separate files in the
        // same folder.
        File file = new File(folder.getRoot(), "tone" + seconds + ".mp3");
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        return new Music(file.getPath(), "tone" + seconds, seconds * 1000L);
    }

    /** Runs the main looper until the screen opens the result screen; its music. */
    private static Music result(Activity activity) throws Exception {
        // Idles, then checks for a started screen, for up to 300 rounds of 50 ms; it fails unless
        // that screen is DoneActivity.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
                return next.getParcelableExtra("music");
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result screen");
    }

    private static double seconds(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", path).trim());
    }

    private static String run(String... command) throws Exception {
        // Merges standard error into the output and reads it fully before waitFor; a nonzero exit
        // fails the test with the command's own message.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }
}
