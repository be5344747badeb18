/*
 * Checks that saved audio files show on the files page's audio tab and on the audio chooser's
 * clips tab, and that the more menu deletes one. tone writes 1 s sine files with ffmpeg.
 * saveClipResult takes a wav clip through DoneActivity's save and returns the intent that save
 * starts, and the test launches MainActivity with it. Saving, listing and deleting finish off the
 * main thread, so await polls with the main looper idled between checks.
 */
package studio.britefen.audioedit.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.MoreDialog;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MyFileFragmentTest {

    /**
     * Parent folders are made first because the target folders may not exist yet; inheritIO sends
     * ffmpeg's messages to the test console.
     */
    private static void tone(File out) throws Exception {
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=1", out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    /**
     * Up to 100 checks 50 ms apart, about 5 s, each sleep followed by an idle of the main looper;
     * the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the result screen on a clip result and saves it; gives the intent the save opens. */
    private static Intent saveClipResult(File clip) throws Exception {
        tone(clip);
        // A plain host activity gives DoneActivity.start a context whose started intent
        // Robolectric records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The duration passed in is measured from the clip just written.
        DoneActivity.start(host, new Music(clip.getPath(), "second", TimeFormatter.getDuration(clip.getPath())));
        DoneActivity done = Robolectric.buildActivity(DoneActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        done.binding.saveButton.performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent; once it is set, the short-circuit stops
        // further getNextStartedActivity calls, each of which removes a recorded intent.
        await(() -> next[0] != null || (next[0] = shadowOf(done).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A result saved from the result screen (into its job's sub-folder) and a file at the top of the folder: the
     * files page the save opens ("index" 0) lists both on its audio tab, and so does the chooser's clips tab;
     * the more menu deletes one.
     */
    @Test
    public void audioTabListsSavedFilesAndMoreMenuDeletes() throws Exception {
        // Mounted state is set inside the test, as this class has no setup method.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(PathUtils.getExternalStoragePath() + "/音频剪辑/");
        // second is where the save is expected to put the clip: as an mp3 under a sub-folder of
        // dir, not at its top.
        File first = new File(dir, "first.mp3"), second = new File(dir, "裁剪/second.mp3");
        tone(first);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                saveClipResult(new File(App.appContext.getFilesDir(), "Clip/second.wav"))).setup().get();

        MyFileFragment page = (MyFileFragment) activity.getSupportFragmentManager().findFragmentByTag("files");
        // 3 items are the date header plus the two files; the scan finishes off the main thread.
        await(() -> page.audioFragment.fileAdapter.getItemCount() == 3);
        // Page 0 is the audio tab, the one index 0 opens.
        assertEquals(0, page.binding.viewPager.getCurrentItem());
        RecyclerView list = page.audioFragment.binding.recyclerView;
        // Measured and laid out so that row holders exist for the later
        // findViewHolderForAdapterPosition(1).
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Compared as sets of paths, so the order of audioList does not matter.
        assertEquals(new HashSet<>(Arrays.asList(first.getPath(), second.getPath())),
                activity.audioList.stream().map(m -> m.path).collect(Collectors.toSet()));
        assertEquals(View.GONE, page.audioFragment.binding.llNull.getVisibility());
        // Built with no intent; tab 2 is the clips tab, whose adapter holds only the two files,
        // with no header.
        SelectAudioActivity chooser = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
        chooser.binding.viewPager.setCurrentItem(2);
        await(() -> chooser.clipFragment.adapter.getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList(first.getPath(), second.getPath())),
                chooser.clipFragment.musicList.stream().map(m -> m.path).collect(Collectors.toSet()));

        // Row 1 is the first file under the date header: an audio row (no video play mark); its more icon opens the menu.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.ic_play).getVisibility());
        row.findViewById(R.id.iv_select).performClick();
        MoreDialog more = (MoreDialog) ShadowDialog.getLatestDialog();
        // The path is read before deleting, since audioList changes afterwards.
        String path = activity.audioList.get(0).path;
        more.findViewById(R.id.deleteItem).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> !new File(path).exists());
        // One file remains, and the list shrinks to the header plus one row.
        assertEquals(1, activity.audioList.size());
        assertTrue(new File(activity.audioList.get(0).path).exists());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
