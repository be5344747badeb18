package studio.britefen.audioedit.activity.select_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.activity.fun.ClipActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.TrackDialog;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class SelectAudioActivityTest {

    private static void tone(File out) throws Exception {
        out.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1", out.getPath());
    }

    /** Runs ffmpeg with args and returns what it writes to its output. */
    private static byte[] ffmpeg(String... args) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y");
        builder.command().addAll(Arrays.asList(args));
        Process p = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(0, p.waitFor());
        return out.toByteArray();
    }

    /** One channel of the file as 16-bit samples. */
    private static byte[] channel(String path, int channel) throws Exception {
        return ffmpeg("-i", path, "-af", "pan=mono|c0=c" + channel, "-f", "s16le", "-");
    }

    /** The frequency (Hz) of the tone in one channel of the file, from its zero crossings. */
    private static double frequency(String path, int channel) throws Exception {
        short[] samples = shorts(channel(path, channel));
        int crossings = 0;
        for (int i = 1; i < samples.length; i++) {
            crossings += (samples[i - 1] < 0) != (samples[i] < 0) ? 1 : 0;
        }
        return crossings / 2.0 / (samples.length / 44100.0);
    }

    /** The level (dB) of the mono file after the filter. */
    private static double level(String path, String filter) throws Exception {
        double sum = 0;
        short[] samples = shorts(ffmpeg("-i", path, "-af", filter, "-f", "s16le", "-"));
        for (short sample : samples) {
            sum += (double) sample * sample;
        }
        return 10 * Math.log10(sum / samples.length / 32768 / 32768);
    }

    private static short[] shorts(byte[] bytes) {
        short[] samples = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    /** A 2 s stereo file made by ffmpeg from the given sources, one per channel. */
    private static Music stereo(String name, String left, String right) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ffmpeg("-f", "lavfi", "-i", left + ":duration=2", "-f", "lavfi", "-i", right + ":duration=2",
                "-filter_complex", "[0][1]amerge=inputs=2", file.getPath());
        return new Music(file.getPath(), name, TimeFormatter.getDuration(file.getPath()));
    }

    /** Opens the chooser for a job as the home screen does, chooses the file as a tab does, and taps the action. */
    private static SelectAudioActivity runJob(int mode, Music music) {
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class,
                new Intent().putExtra("mode", mode)).setup().get();
        activity.selectMusic(music);
        activity.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The audio the job hands to the result screen. */
    private static Music result(SelectAudioActivity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().endsWith(".DoneActivity"));
        return next[0].getParcelableExtra("music");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the folder tab; gives its list, laid out. */
    private static RecyclerView folderTab(SelectAudioActivity activity) {
        activity.binding.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.fileFragment.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** A save on the result screen spends a free use; the next test starts with all of them. */
    @After
    public void restoreFreeUses() {
        SPUtils.getInstance().remove("freeTimes");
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

        RecyclerView list = folderTab(activity);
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

        // Started for a result with actionType -1, the action hands the chosen file back as "music".
        activity.binding.actionButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Music chosen = shadowOf(activity).getResultIntent().getParcelableExtra("music");
        assertEquals(new File(root, "song_beta.mp3").getAbsolutePath(), chosen.path);
    }

    /** The downloads tab lists a song that QQ Music keeps in a sub-folder with a dot in its name. */
    @Test
    public void downloadsTabFindsAudioInAFolderWithADot() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(PathUtils.getExternalStoragePath(), "qqmusic/song/Vol.2/tone.mp3");
        tone(file);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class,
                new Intent().putExtra("mode", -1)).setup().get();
        activity.binding.viewPager.setCurrentItem(1);
        await(() -> activity.downFragment.musicList.size() == 8);
        assertEquals(1, activity.downFragment.musicList.get(1).musics.size());
        assertEquals(file.getAbsolutePath(), activity.downFragment.musicList.get(1).musics.get(0).path);
    }

    /** A file chosen and heard in the folder tab for the clip job opens the clip screen on its whole length. */
    @Test
    public void folderTabChoiceOpensTheClipScreenOnTheWholeFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(PathUtils.getExternalStoragePath(), "tone.wav");
        tone(file);
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class,
                new Intent().putExtra("mode", 0)).setup().get();
        folderTab(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        await(() -> activity.player.started);
        activity.binding.actionButton.performClick();

        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(0, clip.music.startTime);
        assertEquals(TimeFormatter.getDuration(file.getPath()), clip.music.endTime);
    }

    /** Left channel export: as long as the source, its left channel kept as it was and the right one muted. */
    @Test
    public void leftChannelExportKeepsTheLeftChannelAndTheLength() throws Exception {
        Music source = stereo("stereo.wav", "sine=frequency=440", "sine=frequency=660");
        SelectAudioActivity activity = runJob(8, source);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TrackDialog).findFirst().get();
        dialog.findViewById(R.id.leftItem).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();

        Music left = result(activity);
        assertEquals(2000, left.duration);
        assertArrayEquals(channel(source.path, 0), channel(left.path, 0));
        assertArrayEquals(new byte[2 * 44100 * 2], channel(left.path, 1));
    }

    /** Stereo export saved as mp3 on the result screen: two channels, 440 Hz on the left and 660 Hz on the right. */
    @Test
    public void stereoExportSavedAsMp3KeepsBothChannels() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Music source = stereo("stereo.wav", "sine=frequency=440", "sine=frequency=660");
        SelectAudioActivity activity = runJob(8, source);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TrackDialog).findFirst().get();
        dialog.findViewById(R.id.stereoItem).performClick();
        dialog.findViewById(R.id.confirmButton).performClick();

        DoneActivity.start(activity, result(activity));
        DoneActivity done = Robolectric.buildActivity(DoneActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        done.binding.saveButton.performClick();
        await(() -> shadowOf(done).peekNextStartedActivity() != null);
        String saved = PathUtils.getExternalStoragePath() + "/音频剪辑/声道处理/stereo.wav.mp3";
        assertEquals(440, frequency(saved, 0), 5);
        assertEquals(660, frequency(saved, 1), 5);
    }

    /** Denoise of a 440 Hz tone in white noise: a file of the same length, the noise clearly lower, the tone kept. */
    @Test
    public void denoiseLowersTheNoiseAndKeepsTheTone() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noisy.wav");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-f", "lavfi",
                "-i", "anoisesrc=amplitude=0.05:seed=1:duration=2", "-filter_complex", "amix=inputs=2:normalize=0",
                file.getPath());
        Music denoised = result(runJob(11, new Music(file.getPath(), "noisy.wav", 2000)));
        assertTrue(denoised.path.endsWith("/Denoise/noisy.wav"));
        assertEquals(2000, denoised.duration);
        String noise = "highpass=f=2000,highpass=f=2000";
        String tone = "bandpass=f=440:t=q:w=20,bandpass=f=440:t=q:w=20";
        assertTrue(level(denoised.path, noise) < level(file.getPath(), noise) - 6);
        assertEquals(level(file.getPath(), tone), level(denoised.path, tone), 2);
    }

    /** Accompaniment separation, opened from my files with the file chosen: the accompaniment, as long as the song. */
    @Test
    public void separationFromMyFilesGivesTheAccompaniment() throws Exception {
        Music song = stereo("song.wav", "sine=frequency=440", "sine=frequency=660");
        Intent intent = new Intent().putExtra("mode", 6).putExtra("music", song);
        Music accompaniment = result(Robolectric.buildActivity(SelectAudioActivity.class, intent).setup().get());
        assertTrue(accompaniment.path.endsWith("/Acc/song_accomp.wav"));
        assertEquals(2000, accompaniment.duration);
    }
}
