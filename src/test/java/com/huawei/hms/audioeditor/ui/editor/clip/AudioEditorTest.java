package com.huawei.hms.audioeditor.ui.editor.clip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.audioeditor.ui.R;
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
import java.time.Duration;
import java.util.ArrayList;

import studio.britefen.audioedit.activity.MainActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;

/**
 * The audio editor job: the home screen's audio-edit card, the chooser's answer, the editor on
 * the chosen audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AudioEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void audioEditCardOpensTheEditorOnTheChosenAudioAndPlayMovesTheTime() throws Exception {
        File tone = new File(folder.getRoot(), "tone.wav");
        java.lang.Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", tone.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(studio.britefen.audioedit.R.id.ll_music_edit).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectAudioActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(12, chooser.intent.getIntExtra("mode", -1));

        // The chooser's answer in the audio-edit mode (EditActionClickListener): the paths, code 200.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(tone.getPath());
        shadowOf(home).receiveResult(chooser.intent, 200, new Intent().putExtra("audio_path_list", paths));
        Intent open = shadowOf(home).getNextStartedActivity();
        AudioClipsActivity editor = Robolectric.buildActivity(AudioClipsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup lane = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.list_view)).getChildAt(0);
        assertEquals(tone.getPath(), ((NormalTrackView) lane.getChildAt(0)).getAsset().getPath());
        assertEquals("00:03", ((TextView) editor.findViewById(R.id.tv_duration)).getText().toString());

        editor.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("00:01.0", ((TextView) editor.findViewById(R.id.tv_show_time)).getText().toString());
    }
}
