/*
 * Tests the editor's panels under Robolectric on real tone files written by ffmpeg. openEditor
 * writes one WAV per lavfi source and opens AudioClipsActivity on their paths, one lane each.
 * Material tests first lay out a catalogue under the app's files dir as
 * materials/kind/category/name.wav, and a used file is expected under materials_download with the
 * same relative path. Panel loading, downloads and playback end off the main thread, so each wait
 * (waitForList, downloadAndUse, awaitSource and the inline loops) sleeps 50 ms and idles the main
 * looper up to 200 times, about 10 s. Results are read back from AudioEditViewModel's assets and
 * timeline, the search panel's MediaPlayer shadow, or utilcode's listener set.
 */
package com.huawei.hms.audioeditor.ui.editor.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.OrientationPoint;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;
import com.huawei.hms.audioeditor.ui.p.MusicStyleViewModel;
import com.huawei.hms.audioeditor.ui.p.NoiseReduceViewModel;
import com.huawei.hms.audioeditor.ui.p.SoundFieldViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

/**
 * The editor's panels, opened from its menu with a tone on the lane: each applies its value to the asset.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPanelsTest {

    /**
     * Tones for the lanes go into a temporary folder per test; catalogue files go to the app's
     * files dir instead.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textToSpeechInsertAddsTheSpeechToTheTimeline() throws Exception {
        // A single 3 s, 440 Hz tone on the first lane.
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_text_to_speech).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.rl_type).performClick();
        ((EditText) editor.findViewById(R.id.et_content)).setText("你好");
        editor.findViewById(R.id.iv_panel_sure).performClick();
        AudioEditViewModel model = AudioClipsActivity.getEditViewModel(editor);
        // The speech arrives off the main thread; the loop waits, about 10 s at most, until a
        // second asset joins the tone.
        for (int i = 0; i < 200 && model.getAudioAssets().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, model.getAudioAssets().size());
    }

    @Test
    public void soundEffectsPanelListsTheCatalogueCategoryAndAddsTheChosenEffectToALane() throws Exception {
        // Birds is the category under materials/sound_effect. The rows are expected to be titled
        // by file name without .wav, as chirp shows.
        File birds = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_effect/Birds");
        // tone() makes the missing folders and writes 1 s tones at 880 and 1200 Hz.
        tone(new File(birds, "chirp.wav"), 880);
        tone(new File(birds, "whistle.wav"), 1200);
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_sound_effect).performClick();
        // Two rows are expected, one per file in the category.
        RecyclerView list = waitForList(editor, 2);
        assertEquals("chirp", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.music_name_tv)).getText().toString());

        // Row 1 is whistle, since chirp is at row 0.
        downloadAndUse(list, 1);
        AudioEditViewModel model = AudioClipsActivity.getEditViewModel(editor);
        assertEquals(2, model.getAudioAssets().size());
        HAEAudioAsset effect = model.getAudioAssets().get(1);
        // The used effect points at the downloaded copy under materials_download, with the same
        // category path, not at the catalogue file.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "materials_download/sound_effect/Birds/whistle.wav").getPath(), effect.getPath());
        // The effect must sit on exactly one lane of the timeline, not on none and not on two.
        assertEquals(1, model.getTimeLine().getAllAudioLane().stream().filter(l -> l.getAssets().contains(effect)).count());
    }

    @Test
    public void soundEffectsPanelShowsItsErrorViewWithAnEmptyCatalogue() throws Exception {
        // Only the empty sound_effect folder exists, so the catalogue has no categories and the
        // panel is expected to show error_layout.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_effect").mkdirs();
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_sound_effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View error = editor.findViewById(R.id.error_layout);
        // The catalogue is read off the main thread; the loop idles until the error view is
        // visible or about 10 s pass.
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void audioMaterialsPanelListsACategoryAndItsSearchFindsAMaterialByPartOfItsName() throws Exception {
        // Here the category is two levels deep: Mood/Calm under sound_section.
        File calm = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood/Calm");
        tone(new File(calm, "rain.wav"), 300);
        tone(new File(calm, "wind.wav"), 500);
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 2);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edt_search)).setText("AI");
        editor.findViewById(R.id.tv_search).performClick();
        RecyclerView found = waitForList(editor, 1);
        assertEquals("rain", ((TextView) found.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.music_name_tv)).getText().toString());
    }

    @Test
    public void audioMaterialSearchListsItsFirstPageAndScrollingToTheEndAddsTheNext() throws Exception {
        File mood = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood");
        tone(new File(mood, "rain00.wav"), 300);
        // rain00 is written once and copied 24 times, as rain01 to rain24, for 25 files in all.
        for (int i = 1; i < 25; i++) {
            Files.copy(new File(mood, "rain00.wav").toPath(), new File(mood, String.format("rain%02d.wav", i)).toPath());
        }
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_audio_material).performClick();
        // The first page holds 20 rows, so the list stops at 20 of the 25.
        waitForList(editor, 20);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edt_search)).setText("rain");
        editor.findViewById(R.id.tv_search).performClick();
        RecyclerView found = waitForList(editor, 20);
        // Scrolling to row 19, the last of the page, is what asks for the next page; 2 s of looper
        // time lets the smooth scroll finish.
        found.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 20 plus the remaining 5 gives 25.
        waitForList(editor, 25);
    }

    @Test
    public void aMaterialUsedFromTheSearchIsAddedOnceAndNotAgainWhenTheSearchOpensNext() throws Exception {
        // A single material, so every list in this test has one row.
        tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood/rain.wav"), 300);
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        AudioEditViewModel model = AudioClipsActivity.getEditViewModel(editor);
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 1);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edt_search)).setText("rain");
        editor.findViewById(R.id.tv_search).performClick();
        // Using the one found material adds it as a second asset, after the tone.
        downloadAndUse(waitForList(editor, 1), 0);
        assertEquals(2, model.getAudioAssets().size());

        // The materials panel and its search open again; after 200 ms of looper time the asset
        // count must still be 2, so opening the search must not use the material again.
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 1);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, model.getAudioAssets().size());
    }

    @Test
    public void aMaterialTappedAfterANewSearchPlaysThatMaterialNotTheOneBefore() throws Exception {
        File mood = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood");
        tone(new File(mood, "rain.wav"), 300);
        tone(new File(mood, "wind.wav"), 500);
        // Used materials land in this folder, and the player's source is compared against paths in
        // it.
        File downloads = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials_download/sound_section/Mood");
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 2);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search panel is the primary navigation fragment of nav_host_fragment's child
        // manager, and its static getMediaPlayer gives the player whose shadow records the data
        // source.
        AudioMaterialSearchPanelFragment panel = (AudioMaterialSearchPanelFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // The third search finds rain downloaded, so its tap plays it without a download.
        for (String name : new String[] {"rain", "wind", "rain"}) {
            // Each pass searches through the keyboard's search action, not the search button, taps
            // the one row and waits until the player's source is that name's downloaded path.
            EditText search = editor.findViewById(R.id.edt_search);
            search.setText(name);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitForList(editor, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowMediaPlayer player = Shadow.extract(AudioMaterialSearchPanelFragment.getMediaPlayer(panel));
            DataSource expected = DataSource.toDataSource(new File(downloads, name + ".wav").getPath());
            // The source is set off the main thread; the loop idles until it matches, about 10 s
            // at most.
            for (int i = 0; i < 200 && !expected.equals(player.getDataSource()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The name is the assertion message, telling which of the three passes failed.
            assertEquals(name, expected, player.getDataSource());
        }
    }

    @Test
    public void comingBackToTheMaterialSearchShowsAllItsPagesAndPlaysTheTappedOne() throws Exception {
        File mood = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood");
        tone(new File(mood, "rain00.wav"), 300);
        for (int i = 1; i < 25; i++) {
            Files.copy(new File(mood, "rain00.wav").toPath(), new File(mood, String.format("rain%02d.wav", i)).toPath());
        }
        // rain00 is row 0, and its downloaded path is what the player must play.
        DataSource rain = DataSource.toDataSource(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "materials_download/sound_section/Mood/rain00.wav").getPath());
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 20);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioMaterialSearchPanelFragment panel = (AudioMaterialSearchPanelFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        ((EditText) editor.findViewById(R.id.edt_search)).setText("rain");
        editor.findViewById(R.id.tv_search).performClick();
        RecyclerView found = waitForList(editor, 20);
        found.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        found = waitForList(editor, 25);
        // scrollToPosition jumps without animation, so a single idle lays row 0 out again before
        // it is tapped.
        found.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitSource(panel, rain);

        // Its back arrow opens the materials panel; the system back comes back to this search.
        editor.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system back must bring back the search with all 25 rows, not only its first page of
        // 20, and row 0 must still play rain00.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        waitForList(editor, 25).findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitSource(panel, rain);
    }

    /**
     * The same wait as the inline loop of the new-search test, for one expected source.
     */
    private static void awaitSource(AudioMaterialSearchPanelFragment panel, DataSource expected) throws Exception {
        ShadowMediaPlayer player = Shadow.extract(AudioMaterialSearchPanelFragment.getMediaPlayer(panel));
        for (int i = 0; i < 200 && !expected.equals(player.getDataSource()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, player.getDataSource());
    }

    @Test
    public void soundEffectPagesAndTheMaterialSearchStopHearingTheNetworkOnceClosed() throws Exception {
        File birds = new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_effect/Birds");
        tone(new File(birds, "chirp.wav"), 880);
        tone(new File(RuntimeEnvironment.getApplication().getFilesDir(), "materials/sound_section/Mood/rain.wav"), 300);
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        // The listener count before any panel opens is the baseline, and it must be the same once
        // the panels are closed.
        int before = networkListeners();
        editor.findViewById(R.id.menu_sound_effect).performClick();
        waitForList(editor, 1);
        // One back closes the sound-effects panel.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.menu_audio_material).performClick();
        waitForList(editor, 1);
        editor.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two backs close the search and then the materials panel before the counts are compared.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, networkListeners());
    }

    /** How many listeners utilcode's network watcher holds. */
    private static int networkListeners() throws Exception {
        // NetworkChangedReceiver is a nested class of utilcode's NetworkUtils; getInstance and
        // mListeners are reached by reflection with setAccessible, outside their declared access.
        Class<?> receiver = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver");
        Method instance = receiver.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Field listeners = receiver.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // getInstance is static, hence invoke(null); mListeners is read as a Set and only its size
        // is used.
        return ((Set<?>) listeners.get(instance.invoke(null))).size();
    }

    @Test
    public void reduceNoiseSureWithoutAPickKeepsTheClipsNoiseReductionOn() throws Exception {
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        // The asset is taken before the panel opens, and the same object is checked after each
        // sure.
        HAEAudioAsset asset = AudioClipsActivity.getEditViewModel(editor).getAudioAssets().get(0);
        select(editor, 0);
        editor.findViewById(R.id.menu_reduce_noise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = editor.findViewById(R.id.rv_music_style);
        // Tapping row 1's icon and then sure must turn noise reduction on for the selected clip.
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_icon).performClick();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, asset.getEffect(NoiseReduceViewModel.EFFECT_NOISE_REDUCTION));

        // Opened again on the clip, the panel shows it on; its sure, nothing picked, keeps it on.
        select(editor, 0);
        editor.findViewById(R.id.menu_reduce_noise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sure with no row tapped must keep the effect on, not clear it.
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, asset.getEffect(NoiseReduceViewModel.EFFECT_NOISE_REDUCTION));
    }

    /** Taps the row of the material list to download it, then its use button once it shows. */
    private static void downloadAndUse(RecyclerView list, int position) throws Exception {
        // The first tap downloads the row's material; the use button in the same row shows once
        // the download ends.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        View use = null;
        // The loop ends once music_use_tv is found and visible, or after about 10 s; use may then
        // still be null, and the click throws.
        for (int i = 0; i < 200 && (use == null || use.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            use = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.music_use_tv);
        }
        use.performClick();
        // 200 ms of looper time lets the asset be added before callers count assets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Waits for the shown material list to hold count rows. */
    private RecyclerView waitForList(AudioClipsActivity editor, int count) throws Exception {
        RecyclerView list = null;
        // The list is looked up again on each pass, since the panel may not have shown it yet; the
        // wait ends once it holds at least count rows.
        for (int i = 0; i < 200 && (list == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = editor.findViewById(R.id.pager_recycler_view);
        }
        // The check is equality, not at least, so a list with more rows than count fails here.
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static void tone(File file, int frequency) throws Exception {
        // The catalogue folders are made first, because ffmpeg does not create missing
        // directories.
        file.getParentFile().mkdirs();
        // Writes a 1 s tone at the given frequency, and -y replaces an existing file of the same
        // name.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=" + frequency + ":duration=1", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
    }

    /** The editor opened on a tone per lavfi source, each on a lane of its own. */
    private AudioClipsActivity openEditor(String... tones) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String source : tones) {
            // Files are named by index from the list's size before each add: tone0.wav, tone1.wav
            // and so on.
            File tone = new File(folder.getRoot(), "tone" + paths.size() + ".wav");
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    source, tone.getPath()).inheritIO().start();
            assertEquals(0, ffmpeg.waitFor());
            paths.add(tone.getPath());
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AudioClipsActivity.class)
                .putStringArrayListExtra(AudioClipsActivity.EXTRA_AUDIO_PATH_LIST, paths);
        AudioClipsActivity editor = Robolectric.buildActivity(AudioClipsActivity.class, open).setup().get();
        // One idle lets the editor lay out its lanes before the tests find tracks.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void fadeNoiseAndEnvironmentPanelsSetOnlyTheirOwnValueOnTheSelectedAsset() throws Exception {
        // Two tones on lanes 0 and 1: 440 Hz for 3 s and 880 Hz for 5 s.
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3", "sine=frequency=880:duration=5");
        AudioEditViewModel model = AudioClipsActivity.getEditViewModel(editor);
        HAEAudioAsset toneA = model.getAudioAssets().get(0);
        HAEAudioAsset toneB = model.getAudioAssets().get(1);

        select(editor, 0);
        editor.findViewById(R.id.menu_fade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar fadeIn = editor.findViewById(R.id.sb_fade_in);
        // The fade-in bar runs from 0 to 30; at 100 ms a step, 15 is 1500 ms and 30 would be 3000
        // ms.
        assertEquals(30, fadeIn.getMax());
        fadeIn.setProgress(15);
        // setProgress from code reports fromUser false, so the listener is called as a drag would
        // call it.
        shadowOf(fadeIn).getOnSeekBarChangeListener().onProgressChanged(fadeIn, 15, true);
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, toneA.getFadeInTime());
        // Fade-out stays 0, since only the fade-in bar moved.
        assertEquals(0, toneA.getFadeOutTime());

        // A is still selected, so the noise panel acts on A.
        editor.findViewById(R.id.menu_reduce_noise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = editor.findViewById(R.id.rv_music_style);
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_icon).performClick();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, toneA.getEffect(NoiseReduceViewModel.EFFECT_NOISE_REDUCTION));

        // B is selected before the environment panel opens, so its choice goes to B.
        select(editor, 1);
        editor.findViewById(R.id.menu_environment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choices = editor.findViewById(R.id.rv_voice_type);
        // Row 2 of the environment list is expected to give the value 2.
        choices.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_icon).performClick();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, toneB.getEffect(AudioEditViewModel.EFFECT_ENVIRONMENT));
        // B's fade-in stays 0, so the fade set on A did not reach B.
        assertEquals(0, toneB.getFadeInTime());

        // The fade panel's sure on A, nothing moved, leaves B's environment off A.
        select(editor, 0);
        editor.findViewById(R.id.menu_fade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A keeps its 1500 ms fade-in after the second sure with the bar left where it was.
        assertEquals(1500, toneA.getFadeInTime());
        assertNull(toneA.getEffect(AudioEditViewModel.EFFECT_ENVIRONMENT));
    }

    /** Taps the track of the lane's first asset, as a user selects it. */
    private static void select(AudioClipsActivity editor, int lane) {
        // list_view holds one ViewGroup per lane; child 0 is the lane's first track.
        ViewGroup lanes = editor.findViewById(R.id.list_view);
        ((ViewGroup) lanes.getChildAt(lane)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void styleSoundFieldAndOrientationPanelsApplyToTheSelectedClipAndGoBackToTheMenu() throws Exception {
        AudioClipsActivity editor = openEditor("sine=frequency=440:duration=3");
        HAEAudioAsset asset = AudioClipsActivity.getEditViewModel(editor).getAudioAssets().get(0);

        // Each panel is opened, cancelled and reopened on the selected clip before its choice is
        // made, so the checks also cover a reopened panel.
        openPanelOnTheClipAndGoBack(editor, R.id.menu_music_style);
        RecyclerView choices = editor.findViewById(R.id.rv_music_style);
        choices.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_icon).performClick();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the music-style list gives style 2.
        assertEquals(2, asset.getEffect(MusicStyleViewModel.EFFECT_MUSIC_STYLE));

        openPanelOnTheClipAndGoBack(editor, R.id.menu_sound_field);
        choices = editor.findViewById(R.id.rv_common_style);
        choices.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_icon).performClick();
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the sound-field list gives 1, so the stored value is not the row index.
        assertEquals(1, asset.getEffect(SoundFieldViewModel.EFFECT_SOUND_FIELD));

        openPanelOnTheClipAndGoBack(editor, R.id.menu_spatial_orientation);
        View front = editor.findViewById(R.id.front);
        // The touch is placed at three quarters of the front view's width and a quarter of its
        // height.
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no move or up, before sure is tapped.
        front.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                front.getWidth() * 0.75f, front.getHeight() * 0.25f, 0));
        editor.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrientationPoint point = (OrientationPoint) asset.getEffect(AudioEditViewModel.EFFECT_ORIENTATION);
        // The touch at (0.75, 0.25) of the view is expected as 0.5 for both x and y, each within
        // 0.02, with z exactly 0.
        assertEquals(0.5f, point.getX(), 0.02f);
        assertEquals(0.5f, point.getY(), 0.02f);
        assertEquals(0f, point.getZ(), 0f);
    }

    /** Selects the clip on the lane, opens the panel from the menu, goes back, and opens it again. */
    private void openPanelOnTheClipAndGoBack(AudioClipsActivity editor, int menuEntry) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.list_view)).getChildAt(0)).getChildAt(0).performClick();
        editor.findViewById(menuEntry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the panel open, the menu entry is no longer in the view tree, so findViewById gives
        // null.
        assertNull(editor.findViewById(menuEntry));
        editor.findViewById(R.id.iv_panel_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel, the panel's sure button is gone, which shows that the menu is back.
        assertNull(editor.findViewById(R.id.iv_panel_sure));
        // The entry is clicked again, and the panel is left open for the caller to make its
        // choice.
        editor.findViewById(menuEntry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
