/*
 * Drives the home screen's audio-extraction and audio-video merge jobs end to end under
 * Robolectric, with real ffmpeg and ffprobe processes making and measuring the media. Before each
 * test, storage is marked mounted, read and write permissions are granted and a 2 s, 160x120 video
 * with a 300 Hz tone is written to the external storage root. Each job test clicks its home entry
 * and lets chooseHoliday find and select that video through the chooser's search. It then presses
 * start and follows the started intents by hand, since Robolectric only records them. The await
 * helper pumps the main looper and polls, because the jobs finish on other threads.
 */
package studio.britefen.audioedit.activity.select_file;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.Supplier;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.activity.MultipleDoneActivity;
import studio.britefen.audioedit.activity.fun.AVMergeActivity;
import studio.britefen.audioedit.bean.Music;

/**
 * The two video jobs from the home screen, on a 2 s video with a tone that the test writes to the
 * storage. The media library is empty here, so the video is found through the chooser's search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VideoJobsTest {
    /**
     * External storage root from PathUtils, set in storage() before each test and used both for
     * the inputs and for the expected merge output path.
     */
    private File root;

    @Before
    public void storage() throws Exception {
        // Marked mounted first so that code which checks the storage state treats the external
        // path as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        root = new File(PathUtils.getExternalStoragePath());
        root.mkdirs();
        // Makes the input: a 10 fps test pattern plus a sine track, both 2 s long; -shortest ends
        // the file with the shorter stream, and -y overwrites a file left by an earlier test. run
        // fails the test if ffmpeg exits non-zero.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2",
                "-f", "lavfi", "-i", "sine=frequency=300:duration=2", "-c:v", "mpeg4", "-c:a", "aac", "-shortest",
                new File(root, "holiday.mp4").getPath());
    }

    @Test
    public void extractingTheAudioOfATwoSecondVideoGivesTwoSecondsOfAudio() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the extraction entry only records the chooser intent; chooseHoliday launches
        // the chooser from it.
        home.findViewById(R.id.ll_aextract).performClick();
        SelectVideoActivity chooser = chooseHoliday(home);
        chooser.binding.startButton.performClick();

        // Extraction runs off the main thread, so the next started activity is polled; a null from
        // getNextStartedActivity means nothing has started yet.
        Intent done = await(() -> shadowOf(chooser).getNextStartedActivity());
        assertEquals(MultipleDoneActivity.class.getName(), done.getComponent().getClassName());
        // The done screen gets the results as a serializable list under musicList, and one video
        // must give exactly one entry.
        ArrayList<?> results = (ArrayList<?>) done.getSerializableExtra("musicList");
        assertEquals(1, results.size());
        // The extracted audio must last 2 s within 0.1 s, so for example 1.95 passes and 2.15
        // fails.
        assertEquals(2.0, seconds(((Music) results.get(0)).path), 0.1);
    }

    @Test
    public void mergingATwoSecondVideoWithAOneSecondToneGivesATwoSecondVideoWithSound() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.rv_fun);
        // The tile at adapter position 7 is the merge job here, as its chooser's start button
        // leads to AVMergeActivity.
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        SelectVideoActivity chooser = chooseHoliday(home);
        chooser.binding.startButton.performClick();
        // The merge screen is built by hand from the intent the chooser started, because
        // Robolectric does not launch it.
        AVMergeActivity merge = Robolectric.buildActivity(AVMergeActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();

        // Adding audio opens the audio chooser, which answers with the chosen "music".
        merge.binding.addAudioButton.performClick();
        // The intent is kept so that receiveResult below answers this exact request.
        Intent pick = shadowOf(merge).getNextStartedActivity();
        assertEquals(SelectAudioActivity.class.getName(), pick.getComponent().getClassName());
        File tone = new File(root, "tone.mp3");
        // The 1 s tone is written only now; the merge screen learns of it just through the Music
        // passed back below.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", tone.getPath());
        shadowOf(merge).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("music", new Music(tone.getPath(), "tone", 1000)));
        merge.binding.exportButton.performClick();

        // Export runs off the main thread; when it is done the merge screen starts MainActivity.
        Intent next = await(() -> shadowOf(merge).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With -1 as the fallback, a missing index extra fails instead of reading as 0.
        assertEquals(1, next.getIntExtra("index", -1));
        // The count is read with 3 as the fallback when the key is absent, so 2 is one below that.
        assertEquals(2, SPUtils.getInstance().getInt("freeTimes", 3)); // a free use is spent
        // The merged file keeps the input's name, inside the app's folder and its merge sub-folder
        // on external storage.
        String out = root + "/音频剪辑/音视频合成/holiday.mp4";
        // The output lasts as long as the 2 s video, not the 1 s tone, within 0.15 s.
        assertEquals(2.0, seconds(out), 0.15);
        // ffprobe prints one codec_type line per audio stream, so output that is exactly audio
        // after trimming means a single audio stream; no stream would give empty text.
        assertEquals("audio", run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type", "-of", "default=nw=1:nk=1", out).trim());
    }

    @Test
    public void startingAMergeWithNoVideoChosenAsksForOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.rv_fun);
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The chooser is built straight from the recorded intent and start is pressed with no
        // video selected.
        SelectVideoActivity chooser = Robolectric.buildActivity(SelectVideoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        chooser.binding.startButton.performClick();

        // The chooser's request for a video must be the latest toast, and no activity may have
        // been started.
        assertEquals("请选择要编辑的视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    /** The chooser the home screen opened; a search for the video lists it, a tap chooses it. */
    private SelectVideoActivity chooseHoliday(Activity home) throws Exception {
        Intent intent = shadowOf(home).getNextStartedActivity();
        SelectVideoActivity chooser = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup().get();
        // The search text is a prefix of the generated holiday.mp4.
        chooser.binding.searchEdit.setText("holi");
        chooser.binding.searchButton.performClick();
        // The search answers asynchronously; the lambda maps a visible list to true and anything
        // else to null, so await keeps polling.
        await(() -> chooser.binding.searchRecycler.getVisibility() == View.VISIBLE ? true : null);
        RecyclerView list = chooser.binding.searchRecycler;
        // An explicit measure and layout at 720x1280 px makes the list bind its rows, so
        // findViewHolderForAdapterPosition(0) has a holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The click goes to the row's ll_item view, and exactly one selected item is then
        // required.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals(1, chooser.selectedMusics.size());
        return chooser;
    }

    /** Runs the main looper until read gives a value. */
    private static <T> T await(Supplier<T> read) throws InterruptedException {
        // At most 300 rounds 50 ms apart, about 15 s; the looper is idled before each read so
        // posted results are delivered first.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = read.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came");
    }

    private static double seconds(String path) throws Exception {
        // format=duration with nw=1:nk=1 prints the bare number of seconds, such as 2.000000,
        // which is then parsed.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", path).trim());
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so a failure message carries the tool's error text.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is drained before waitFor so a full pipe cannot stall the process.
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        // A non-zero exit fails the test with the collected output as the message.
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }
}
