/*
 * Runs the audio editor end to end under Robolectric with tones written by the ffmpeg command,
 * which must be on the path. openEditor clicks the home screen's audio-edit card, answers the
 * chooser with a 3 s tone, and builds the editor from the intent the home screen then starts. The
 * tests check the lane and the duration, playback, undo at the start, that an exported WAV has the
 * timeline's length and its fade-in, and that play starts again after a second export. Exports end
 * off the main thread, so each wait sleeps and idles the main looper in turn until a share
 * fragment appears.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.time.Duration;

import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

/**
 * The audio editor job: the home screen's audio-edit card, the chooser's answer, the editor on
 * the chosen audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AudioEditorTest {

    /**
     * Each test writes its tone into a fresh folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void audioEditCardOpensTheEditorOnTheChosenAudioPlayMovesTheTimeUndoKeepsIt() throws Exception {
        File tone = new File(folder.getRoot(), "tone.wav");
        AudioClipsActivity editor = openEditor(tone);

        // list_view holds one ViewGroup per lane; child 0 of the first lane is the track of the
        // opened file.
        ViewGroup lane = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.list_view)).getChildAt(0);
        assertEquals(tone.getPath(), ((NormalTrackView) lane.getChildAt(0)).getAsset().getPath());
        // The tone lasts 3 s, hence 00:03.
        assertEquals("00:03", ((TextView) editor.findViewById(R.id.tv_duration)).getText().toString());

        editor.findViewById(R.id.iv_play).performClick();
        // A second of looper time lets playback post its time updates; any text other than the
        // start value shows that the time moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotEquals("00:00.0", ((TextView) editor.findViewById(R.id.tv_show_time)).getText().toString());

        // The opened audio is the starting state: undo has nothing before it.
        editor.findViewById(R.id.iv_undo_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Undo at the start leaves the one opened asset, and the duration stays 00:03.
        assertEquals(1, AudioClipsActivity.getEditViewModel(editor).getAudioAssets().size());
        assertEquals("00:03", ((TextView) editor.findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void exportWritesTheTimelineWithItsFadeToAFileOfItsLength() throws Exception {
        AudioClipsActivity editor = openEditor(new File(folder.getRoot(), "tone.wav"));
        editor.findViewById(R.id.menu_fade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar fadeIn = editor.findViewById(R.id.sb_fade_in);
        // setProgress from code reports fromUser false, so the listener is then called as a drag
        // would call it. At 100 ms a step (the panel test's 15 gives 1500 ms), 10 is a 1 s
        // fade-in.
        fadeIn.setProgress(10);
        shadowOf(fadeIn).getOnSeekBarChangeListener().onProgressChanged(fadeIn, 10, true);
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_export).performClick();
        // The export tap only records the intent; the export activity is built from it.
        AudioExportActivity export = Robolectric.buildActivity(AudioExportActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        export.findViewById(R.id.rb_export_wav).performClick();
        export.findViewById(R.id.tv_export_start).performClick();
        Fragment share = null;
        // 200 tries of 50 ms give the export about 10 s to show its share fragment. If none comes,
        // share stays null and the next line throws.
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = export.getSupportFragmentManager().findFragmentById(R.id.fl_export_share);
        }

        // The share fragment carries the exported file's path in its musicPath argument.
        String exported = share.getArguments().getString("musicPath");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(exported);
        // The exported file's duration in ms must equal the timeline's end time.
        assertEquals(HuaweiAudioEditor.getInstance().getTimeLine().getEndTime(),
                Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        // The 1 s fade-in: the first tenth of a second is far quieter than the middle.
        assertTrue(rms(exported, 0, 0.1) * 4 < rms(exported, 1.4, 0.2));
    }

    @Test
    public void playAfterASecondExportPlaysTheNewFile() throws Exception {
        AudioClipsActivity editor = openEditor(new File(folder.getRoot(), "tone.wav"));
        editor.findViewById(R.id.tv_export).performClick();
        AudioExportActivity export = Robolectric.buildActivity(AudioExportActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // first is the share page of the first export, and the second export is awaited until a
        // different fragment replaces it.
        Fragment first = exportAndWait(export, null);
        export.findViewById(R.id.iv_export_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's static getMediaPlayer gives the player, which must be playing after the
        // tap.
        assertTrue(AudioExportActivity.getMediaPlayer(export).isPlaying());

        // The second export writes a new file, and a play tap after it must start the player
        // again.
        exportAndWait(export, first);
        export.findViewById(R.id.iv_export_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioExportActivity.getMediaPlayer(export).isPlaying());
    }

    /** Starts an export and waits for its share page, one that replaced previous. */
    private static Fragment exportAndWait(AudioExportActivity export, Fragment previous) throws Exception {
        export.findViewById(R.id.tv_export_start).performClick();
        Fragment share = previous;
        // The loop runs while the fragment in fl_export_share is still previous; with previous
        // null, this means until the first one appears. 200 tries of 50 ms come to about 10 s.
        for (int i = 0; i < 200 && share == previous; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = export.getSupportFragmentManager().findFragmentById(R.id.fl_export_share);
        }
        // This fails when the wait ran out with the old page still shown.
        assertNotEquals(previous, share);
        return share;
    }

    /** The root mean square of the file's samples (mono, 16 bit) over length seconds from start. */
    private static double rms(String path, double start, double length) throws Exception {
        // ffmpeg decodes length seconds from start into raw signed 16-bit little-endian mono on
        // its standard output, logging only errors.
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(start),
                "-t", String.valueOf(length), "-i", path, "-f", "s16le", "-ac", "1", "-").start();
        // All output is read before waitFor, so a full pipe cannot hold ffmpeg up; a non-zero exit
        // fails the test.
        byte[] raw = ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        // Little-endian shorts match the s16le format asked for.
        ShortBuffer samples = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        double sum = 0;
        // The count is taken before the loop drains the buffer. An empty window gives 0 / 0, which
        // is NaN, and any comparison against NaN is false.
        int count = samples.remaining();
        while (samples.hasRemaining()) {
            double sample = samples.get();
            sum += sample * sample;
        }
        // For example, a sine of amplitude A gives about A / √2, near 0.707 A.
        return Math.sqrt(sum / count);
    }

    /** The home card, the chooser's answer on a 3 s tone written to tone, the editor it opens. */
    private AudioClipsActivity openEditor(File tone) throws Exception {
        // The lavfi sine source gives a 440 Hz tone 3 s long. -y overwrites an old file, and
        // inheritIO shows ffmpeg's errors in the test output.
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", tone.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        Application app = RuntimeEnvironment.getApplication();
        // An external directory is added, and the manage-external-storage app op is allowed for
        // this package and uid, before the home screen is built.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_music_edit comes from the app's R, not from the editor library's R imported above.
        home.findViewById(studio.britefen.audioedit.R.id.ll_music_edit).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectAudioActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The chooser must be asked for mode 12; the -1 default makes a missing extra fail too.
        assertEquals(12, chooser.intent.getIntExtra("mode", -1));

        // The chooser, in the audio-edit mode, hands the chosen file back.
        SelectAudioActivity select = Robolectric.buildActivity(SelectAudioActivity.class, chooser.intent).setup().get();
        // The chosen Music carries the path, the name and the duration; getDuration gives 0 when
        // the file cannot be read.
        select.selectMusic(new Music(tone.getPath(), tone.getName(), TimeFormatter.getDuration(tone.getPath())));
        select.binding.actionButton.performClick();
        // The chooser's result code and intent are handed to the home screen by hand, and the home
        // screen answers by starting the editor.
        shadowOf(home).receiveResult(chooser.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Intent open = shadowOf(home).getNextStartedActivity();
        // One idle after setup lets the editor lay out its lanes before the tests look for tracks.
        AudioClipsActivity editor = Robolectric.buildActivity(AudioClipsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }
}
