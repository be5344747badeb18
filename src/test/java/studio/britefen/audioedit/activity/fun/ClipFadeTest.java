/*
 * Robolectric tests of the clip and fade screens on a 5-second 440 Hz tone that ffmpeg writes into
 * a per-test temporary folder. The screens are opened from the intents their static start methods
 * build, or from an intent carrying "music". Results are gathered by idling the main looper until
 * DoneActivity is started. Lengths are measured with ffprobe and loudness from ffmpeg's raw 8 kHz
 * output. The free-use tests write the "freeTimes" preference and always remove it in a finally
 * block, so tests that follow see the default count. These tests need ffmpeg and ffprobe on the
 * PATH.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.view.ScrollThumbnailView;

/**
 * Clip and fade jobs on a 5-second tone, from the intents the app opens the screens with.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipFadeTest {

    /**
     * Holds tone.mp3 and is emptied after each test, so every test makes a fresh source.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void trimmingSeconds1To3GivesTwoSeconds() throws Exception {
        // The clip runs from 1 s to 3 s, so trimming keeps 3000 − 1000 = 2000 ms; the delete test
        // removes those 2 s from 5 s and expects 3 s.
        ClipActivity clip = clipFrom1To3();
        clip.binding.clipButton.performClick();
        assertEquals(2.0, seconds(result(clip).path), 0.1);
    }

    @Test
    public void deletingSeconds1To3LeavesThreeSeconds() throws Exception {
        ClipActivity clip = clipFrom1To3();
        clip.binding.deleteButton.performClick();
        assertEquals(3.0, seconds(result(clip).path), 0.1);
    }

    @Test
    public void withNoFreeUsesLeftTrimOpensTheVipScreenInstead() throws Exception {
        // With zero free uses left, the clip button must open the VIP screen and write nothing
        // into outputDir.
        SPUtils.getInstance().put("freeTimes", 0);
        try {
            ClipActivity clip = clipFrom1To3();
            clip.binding.clipButton.performClick();
            Intent next = shadowOf(clip).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("VIPSubscriptionActivity"));
            assertEquals(0, new File(clip.outputDir).list().length);
        } finally {
            SPUtils.getInstance().remove("freeTimes");
        }
    }

    @Test
    public void threeSavesFromTheResultScreenSpendTheFreeUsesAndTheFourthTrimOpensTheVipScreen() throws Exception {
        SPUtils.getInstance().remove("freeTimes");
        try {
            for (int i = 0; i < 3; i++) {
                ClipActivity clip = clipFrom1To3();
                clip.binding.clipButton.performClick();
                DoneActivity done = Robolectric.buildActivity(DoneActivity.class,
                        new Intent().putExtra("music", result(clip))).setup().get();
                done.binding.saveButton.performClick();
                Intent next = null;
                // Saving on the result screen ends by opening MainActivity; this waits up to 600 ×
                // 50 ms = 30 s for it.
                for (int j = 0; j < 600 && next == null; j++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(done).getNextStartedActivity();
                }
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            }
            assertEquals(0, SPUtils.getInstance().getInt("freeTimes", 3));
            ClipActivity clip = clipFrom1To3();
            clip.binding.clipButton.performClick();
            assertTrue(shadowOf(clip).getNextStartedActivity().getComponent().getClassName().endsWith("VIPSubscriptionActivity"));
        } finally {
            SPUtils.getInstance().remove("freeTimes");
        }
    }

    /** A slow drag, 2 px a move, carries the start handle along and moves the clip's start with it. */
    @Test
    public void aSlowDragMovesTheStartHandle() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClipActivity.start(host, tone());
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ScrollThumbnailView view = clip.binding.thumbnailView;
        // The drag starts at the centre of the start handle and moves 20 × 2 px = 40 px to the
        // right.
        float x = view.startRect.centerX();
        float y = view.startRect.centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 2 * i, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 40, y, 0));
        // A handle left edge of 40 after a 40 px move shows it began at 0. Its new position maps
        // onto the 5000 ms tone as 40 / scrollRange × 5000; a scrollRange of 400 px, for example,
        // gives a start of 500 ms.
        assertEquals(40, view.startRect.left, 0.5);
        assertEquals(40 / view.scrollRange * 5000, clip.music.startTime, 1);
    }

    @Test
    public void aOneSecondFadeInMakesTheStartQuieterThanTheMiddle() throws Exception {
        Intent intent = new Intent().putExtra("music", tone());
        FadeActivity fade = Robolectric.buildActivity(FadeActivity.class, intent).setup().get();
        fade.binding.fadeIn1s.performClick();
        fade.binding.saveButton.performClick();
        // The result is decoded to 8 kHz mono. The first 800 samples, inside the one-second fade,
        // must have less than a third of the RMS of 800 samples taken at sample 20000.
        short[] samples = samples(result(fade).path);
        // 8000 samples a second: the first 0.1 s against 0.1 s at 2.5 s.
        assertTrue(rms(samples, 0, 800) * 3 < rms(samples, 20000, 800));
    }

    @Test
    public void savingAFadeThreeTimesNumbersTheSourceName() throws Exception {
        Intent intent = new Intent().putExtra("music", tone());
        FadeActivity fade = Robolectric.buildActivity(FadeActivity.class, intent).setup().get();
        fade.binding.fadeIn1s.performClick();
        String path = null;
        for (int i = 0; i < 3; i++) {
            fade.binding.saveButton.performClick();
            path = result(fade).path;
        }
        assertEquals("tone_2.mp3", new File(path).getName());
    }

    /**
     * Launches the clip screen through ClipActivity.start from a bare host activity and builds it
     * from the captured intent. One forward press on the start and two back presses on the end
     * move the 0–5000 ms span to 1000–3000 ms, which is checked before returning.
     */
    private ClipActivity clipFrom1To3() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClipActivity.start(host, tone());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, intent).setup().get();
        clip.binding.startForward1s.performClick();
        clip.binding.endBack1s.performClick();
        clip.binding.endBack1s.performClick();
        assertEquals(1000, clip.music.startTime);
        assertEquals(3000, clip.music.endTime);
        return clip;
    }

    private Music tone() throws Exception {
        File file = new File(folder.getRoot(), "tone.mp3");
        // Asks ffmpeg's lavfi source for a 5-second 440 Hz sine. The -y flag overwrites the same
        // path when a test calls this more than once.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=5", file.getPath());
        return new Music(file.getPath(), "tone", 5000);
    }

    /** Runs the main looper until the screen opens the result screen; its music. */
    private static Music result(Activity activity) throws Exception {
        // Idles first, then checks for a started screen, so work already posted is seen at once;
        // after 300 rounds of 50 ms, about 15 s, it gives up with an AssertionError.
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
        // The ffprobe options print only the bare duration in seconds, which is trimmed and
        // parsed.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", path).trim());
    }

    private static short[] samples(String path) throws Exception {
        // Decodes to signed 16-bit little-endian mono at 8000 samples a second on standard output.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-f", "s16le", "-ac", "1", "-ar", "8000", "-").start();
        byte[] bytes = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // The low byte is masked with 0xff to stop sign extension, while the high byte keeps
            // its sign; the bytes 0x00, 0xFF, for example, give −256.
            samples[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    /**
     * Root mean square of count samples starting at from. The caller must keep from + count within
     * the array, and a count of 0 gives NaN.
     */
    private static double rms(short[] samples, int from, int count) {
        double sum = 0;
        for (int i = from; i < from + count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        return Math.sqrt(sum / count);
    }

    private static String run(String... command) throws Exception {
        // Standard error is merged into the captured output, so a failing command's message
        // becomes the assertion text. The output is read to the end before waitFor, which keeps
        // the process from blocking on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }
}
