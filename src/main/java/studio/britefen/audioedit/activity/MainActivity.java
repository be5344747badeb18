package studio.britefen.audioedit.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import android.content.Intent;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import app.audio.ActivityHelper;
import app.listeners.PermissionClickListener;
import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import myfile.MusicActions;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.fun.AiDubbingActivity;
import studio.britefen.audioedit.activity.fun.BlankActivity;
import studio.britefen.audioedit.activity.fun.RecordActivity;
import studio.britefen.audioedit.activity.select_file.SelectAudioActivity;
import studio.britefen.audioedit.activity.select_file.SelectVideoActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.fragment.home.MainFragment;
import studio.britefen.audioedit.fragment.home.MyFileFragment;
import studio.britefen.common.remoteConfig.RemoteConfig;
import studio.britefen.common.setting.SettingActivity;

/**
 * The home screen's host. The home page's tiles and cards record the chosen feature and the
 * permissions it needs here; once those are granted, startFeature opens the feature.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {
    @Inject
    public RemoteConfig remoteConfig;

    /**
     * The permissions the last tapped feature needs; the explanation dialogs request them with
     * code 1000.
     */
    public String[] permissions;

    /**
     * The feature last tapped on the home page: 0 clip, 1 merge, 2 audio extraction, 3 mix, 4 pitch
     * and speed, 5 format, 6 accompaniment, 7 record, 8 channels, 9 blank audio, 10 audio and video
     * merge, 11 denoise, 12 audio edit, 13 fade, 14 AI dubbing.
     */
    public int featureType = -1;

    /**
     * The my-files page asked for by the "index" extra, or -1 for none.
     */
    public int filePageIndex = -1;

    /** -2 while the files page waits for the storage permissions it asked for. */
    public int requestCode;

    /** The files page's audio and video files (the pages read them as audioFiles/videoFiles). */
    public List<Music> audioList = new ArrayList<>(), videoList = new ArrayList<>();
    public List<Music> audioFiles = audioList, videoFiles = videoList;

    public final MusicActions musicActions = new MusicActions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        filePageIndex = getIntent().getIntExtra("index", -1);
        remoteConfig.fetchConfig(() -> Unit.INSTANCE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainFragment(), "home")
                    .commitNow();
        }
        findViewById(R.id.home_button).setOnClickListener(v -> showPage(false));
        findViewById(R.id.files_button).setOnClickListener(new PermissionClickListener(this));
        if (filePageIndex >= 0) openFiles();
        findViewById(R.id.setting_button).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    /**
     * Opens the screen of featureType: the audio chooser, whose action button goes on to the
     * feature, the video chooser (2, 10), or the screen of recording (7), blank audio (9) or AI
     * dubbing (14).
     */
    public void startFeature() {
        switch (featureType) {
            case 0: case 1: case 3: case 4: case 5: case 6: case 8: case 11: case 12: case 13:
                SelectAudioActivity.start(this, featureType, 1000);
                break;
            case 2: case 10:
                startActivity(new Intent(this, SelectVideoActivity.class).putExtra("mode", featureType));
                break;
            case 7: case 9: case 14:
                startActivity(new Intent(this, featureType == 7 ? RecordActivity.class
                        : featureType == 9 ? BlankActivity.class : AiDubbingActivity.class));
                break;
        }
    }

    /** Shows the files page (loading its lists again when it was open before). */
    public void openFiles() {
        requestCode = 0;
        showPage(true);
    }

    /** Shows the files page or the home page in the container and hides the other. */
    private void showPage(boolean files) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("home");
        MyFileFragment filesPage = (MyFileFragment) fm.findFragmentByTag("files");
        FragmentTransaction t = fm.beginTransaction();
        if (files) {
            t.hide(home);
            if (filesPage == null) {
                t.add(R.id.container, new MyFileFragment(), "files");
            } else {
                t.show(filesPage);
                filesPage.loadFiles();
            }
        } else if (filesPage != null) {
            t.show(home).hide(filesPage);
        }
        t.commitNow();
    }

    /**
     * The audio chooser hands the files for the audio editor (12) back with result code 200 and
     * the "audio_path_list" extra: the editor opens on them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200 && data != null) {
            AudioClipsActivity.start(this, data.getStringArrayListExtra(AudioClipsActivity.EXTRA_AUDIO_PATH_LIST));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Read and cleared on every answer, granted or not, so a later tile's request is not taken for the files page's.
            boolean files = this.requestCode == -2;
            this.requestCode = 0;
            if (ActivityHelper.checkPermissionsGranted(this, this.permissions)) {
                if (files) {
                    openFiles();
                } else {
                    startFeature();
                }
            }
        }
    }
}
