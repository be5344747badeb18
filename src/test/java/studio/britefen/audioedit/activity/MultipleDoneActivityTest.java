/*
 * Robolectric test of MultipleDoneActivity's batch save. It makes 1 s and 2 s sine tones with
 * ffmpeg, passes them as the musicList extra, picks FLAC and saves. It then polls until
 * MainActivity is started and checks that each tone has a .flac of matching length in the output
 * folder. Last, it reads and clears the stored free-use count.
 */
package studio.britefen.audioedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

import studio.britefen.audioedit.App;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

/** The list of results (also format conversion's screen): saving them all in the chosen format. */
@RunWith(RobolectricTestRunner.class)
public class MultipleDoneActivityTest {
    @Test
    public void saveConvertsEveryFileToTheChosenFormat() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<Music> musics = new ArrayList<>();
        // Two different lengths mean a mixed-up output shows as a duration mismatch, 1000 against
        // 2000 ms.
        for (int seconds = 1; seconds <= 2; seconds++) {
            File tone = new File(App.appContext.getFilesDir(), "tone" + seconds + ".wav");
            // ffmpeg's output goes to a .log file beside each tone, so an unread pipe can't block
            // waitFor.
            assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=" + seconds,
                    tone.getPath()).redirectErrorStream(true).redirectOutput(new File(tone + ".log")).start().waitFor());
            musics.add(new Music(tone.getPath(), "tone" + seconds, TimeFormatter.getDuration(tone.getPath())));
        }
        Intent intent = new Intent(App.appContext, MultipleDoneActivity.class).putExtra("musicList", musics);
        MultipleDoneActivity activity = Robolectric.buildActivity(MultipleDoneActivity.class, intent).setup().get();
        activity.binding.formats.flacButton.performClick();
        activity.binding.saveButton.performClick();
        Intent next = null;
        // Same wait as a single save: up to 600 × 50 ms, idling the main looper each round.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        for (Music music : musics) {
            // Each output is named after its Music name, in the folder below external storage.
            File flac = new File(PathUtils.getExternalStoragePath() + "/音频剪辑/格式转换/" + music.name + ".flac");
            assertTrue(flac.exists());
            // A 60 ms tolerance per file; the 1 s tone passes from 940 to 1060 ms.
            assertEquals(music.duration, TimeFormatter.getDuration(flac.getPath()), 60);
        }
        // The fallback 3 applies when the key is absent. The key is removed before asserting, so a
        // failed assert can't carry the count into other tests.
        int freeTimes = SPUtils.getInstance().getInt("freeTimes", 3);
        SPUtils.getInstance().remove("freeTimes");
        assertEquals(2, freeTimes); // one save spends one free use
    }
}
