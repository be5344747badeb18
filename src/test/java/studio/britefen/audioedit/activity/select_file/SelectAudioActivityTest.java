package studio.britefen.audioedit.activity.select_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import studio.britefen.audioedit.R;

@RunWith(RobolectricTestRunner.class)
public class SelectAudioActivityTest {

    private static void tone(File out) throws Exception {
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=1", out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Two files on storage: the folder tab lists them, a tap chooses and previews one, a search finds it. */
    @Test
    public void folderTabListsChoosesAndSearchFindsAudio() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = new File(PathUtils.getExternalStoragePath());
        tone(new File(root, "tone_alpha.wav"));
        tone(new File(root, "song_beta.mp3"));
        Intent intent = new Intent().putExtra("mode", -1);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class, intent).setup().get();

        activity.binding.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.fileFragment.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        // Sorted by name: song_beta.mp3 comes first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals(1, activity.selectedMusic.size());
        assertEquals(new File(root, "song_beta.mp3").getAbsolutePath(), activity.selectedMusic.get(0).path);
        assertTrue(activity.binding.selectButton.isSelected());
        await(() -> activity.player.started);

        activity.binding.searchEdit.setText("BET");
        activity.binding.searchButton.performClick();
        await(() -> activity.binding.searchRecycler.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.paths.size());
        assertTrue(activity.paths.get(0).endsWith("song_beta.mp3"));
    }
}
