/*
 * Hosts the editor screen, wiring the two view models and observing their LiveData through small
 * observer classes of this package. After the window is attached, it posts the work that brings
 * the handed-over files onto the timeline. Those classes reach the activity's fields only through
 * the static entry points at the end. The shared HuaweiAudioEditor instance is released before a
 * fresh start and when the activity finishes.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.history.HistoryManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.DialogViewCallbacks;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The multi-track editor: the preview (ruler, lanes, waveform, play bar) over the menu, whose
 * panels change the project. It opens on the audio files handed over in "audio_path_list", each
 * placed at the start on a lane of its own.
 */
public class AudioClipsActivity extends BaseActivity {
    /**
     * The same key is read back in loadClips.
     */
    public static final String EXTRA_AUDIO_PATH_LIST = "audio_path_list";

    private AudioEditViewModel editViewModel;
    private AudioClipsViewModel clipsViewModel;
    private HuaweiAudioEditor editor;
    private ImageView backIcon;
    private TextView durationText;
    private TextView exportText;
    private DialogViewCallbacks loadingDialog;
    private LoadingIndicatorView loadingIndicator;
    /**
     * Together with loading, this decides in refresh whether export is enabled.
     */
    private boolean hasClips;
    private boolean loading;
    /**
     * Only stored here; refreshPlayState pushes it to the play bar.
     */
    private boolean playing;

    public static void start(Context context, ArrayList<String> paths) {
        Intent intent = new Intent(context, AudioClipsActivity.class);
        intent.putStringArrayListExtra(EXTRA_AUDIO_PATH_LIST, paths);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the current project is kept.
        if (savedInstanceState == null) {
            HuaweiAudioEditor.getInstance().release();
        }
        super.onCreate(savedInstanceState);
        editor = HuaweiAudioEditor.getInstance();
        // Both come from the activity's store with the same factory, so fragments asking the
        // activity's provider get these instances.
        editViewModel = new ViewModelProvider(this, mFactory).get(AudioEditViewModel.class);
        clipsViewModel = new ViewModelProvider(this, mFactory).get(AudioClipsViewModel.class);
        setContentView(R.layout.activity_audio_clips);
        backIcon = findViewById(R.id.iv_back);
        durationText = findViewById(R.id.tv_duration);
        exportText = findViewById(R.id.tv_export);
        backIcon.setOnClickListener(new BackClickListener(this));
        // Playback is paused before the export screen opens.
        exportText.setOnClickListener(v -> {
            pauseTimeLine();
            AudioExportActivity.start(this);
        });
        // Enabled from the start, so the system back gesture goes to BackPressedCallback.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, true));

        editViewModel.getPlayState().observe(this, new PlayStateObserver(this));
        clipsViewModel.getPlaying().observe(this, new PlaybackObserver(this));
        editViewModel.getAssetsData().observe(this, new ClipListObserver(this));
        editViewModel.getStartTime().observe(this, new TimeObserver(this));
        editViewModel.getTotalTime().observe(this, total -> durationText.setText(DateTimeUtil.formatLocalTimeShort(total)));
        // Two ClipsObserver instances, told apart by their second argument, watch different
        // LiveData.
        editViewModel.getCurrentTime().observe(this, new ClipsObserver(this, 0));
        editViewModel.getLoadState().observe(this, new ClipsObserver(this, 1));
        editViewModel.getLoadState().observe(this, new LoadingStateObserver(this));
        editViewModel.getShowLoading().observe(this, new BackIconObserver(this));
        // Publishes the engine; each play-bar AudioClipsViewModel observes this value through
        // EditorReadyObserver.
        clipsViewModel.getEditor().setValue(editor);
        if (savedInstanceState == null) {
            // Posting to the decor view delays the run until the window's views are attached;
            // skipped after recreation, when the timeline already exists.
            getWindow().getDecorView().post(new ClipsRunnable(this, 1));
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses first, so playback stops whether the screen pops a panel or closes.
        pauseTimeLine();
        NavController navController = NavHostFragment.findNavController(
                getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        // Inside a menu panel the back step returns to the previous destination; on the main menu
        // it closes the screen.
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() != R.id.audioEditMenuFragment) {
            navController.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the export screen, which took the play callback: the play bar takes it again.
        clipsViewModel.getEditor().setValue(editor);
        // Posted so it runs after the resumed window has handled its pending work.
        getWindow().getDecorView().post(new ClipsRunnable(this, 0));
    }

    @Override
    protected void onDestroy() {
        // Released only when really finishing, not on a configuration change, so rotation keeps
        // the project.
        if (isFinishing()) {
            editor.release();
        }
        super.onDestroy();
    }

    public void pauseTimeLine() {
        editor.pauseTimeLine();
    }

    public void seekTimeLine(long time) {
        // The seeking flag is raised before the engine seek starts.
        editViewModel.setSeeking(Boolean.TRUE);
        editor.seekTimeLine(time, new SeekFinishedCallback(this));
    }

    public void showLoading() {
        // Shows the pop-up directly, while hideLoading goes through the load state, which
        // LoadingStateObserver and onLoadStateChanged react to.
        showLoading(this, true);
    }

    public void hideLoading() {
        editViewModel.getLoadState().setValue(0);
    }

    /** Puts the handed-over files on the timeline, the history's start, with the loading indicator up meanwhile. */
    private void loadClips() {
        // Null when the activity was started without the extra; then no file is added.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_AUDIO_PATH_LIST);
        editViewModel.getShowLoading().setValue(true);
        // State 1 marks loading, which disables export through onLoadStateChanged.
        editViewModel.getLoadState().setValue(1);
        if (paths != null) {
            for (String path : paths) {
                // The display name is the file name: "/sdcard/a/song.mp3" gives "song.mp3".
                editViewModel.addAudio(new File(path).getName(), path, false);
            }
        }
        // Cleared after the files are added, so the import itself cannot be undone.
        HistoryManager.getInstance().clear();
        editViewModel.getShowLoading().setValue(false);
        // State 0 ends loading, so export is enabled if clips exist.
        hideLoading();
    }

    private void refresh() {
        // Export is enabled only when clips exist and nothing is loading.
        exportText.setEnabled(hasClips && !loading);
        // A disabled export button is drawn at 40% opacity.
        exportText.setAlpha(exportText.isEnabled() ? 1f : 0.4f);
    }

    // Entry points for the observers, listeners and callbacks of this package.

    public static ImageView getBackIcon(AudioClipsActivity activity) {
        return activity.backIcon;
    }

    public static AudioEditViewModel getEditViewModel(AudioClipsActivity activity) {
        return activity.editViewModel;
    }

    /**
     * Returns the same instance as getEditViewModel.
     */
    public static AudioEditViewModel getPlayViewModel(AudioClipsActivity activity) {
        return activity.editViewModel;
    }

    public static HuaweiAudioEditor getEditor(AudioClipsActivity activity) {
        return activity.editor;
    }

    public static DefaultPlayControlView getPlayControlView(AudioClipsActivity activity) {
        // Looked up on each call rather than kept in a field.
        return activity.findViewById(R.id.top_play_control_view);
    }

    public static DialogViewCallbacks getLoadingDialog(AudioClipsActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingIndicatorView getLoadingIndicator(AudioClipsActivity activity) {
        return activity.loadingIndicator;
    }

    public static void setLoadingIndicator(AudioClipsActivity activity, LoadingIndicatorView indicator) {
        activity.loadingIndicator = indicator;
    }

    public static void showLoading(AudioClipsActivity activity, boolean show) {
        // Opens the pop-up only if none is showing and the activity is not finishing, so repeated
        // calls keep a single dialog.
        if (show && !activity.isFinishing() && (activity.loadingDialog == null || !activity.loadingDialog.isShowing())) {
            activity.loadingDialog = new DialogViewCallbacks(activity, R.layout.audio_loading_dialog,
                    new LoadingDialogListener(activity));
            activity.loadingDialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public static void setHasClips(AudioClipsActivity activity, boolean hasClips) {
        activity.hasClips = hasClips;
    }

    public static void refreshViews(AudioClipsActivity activity) {
        activity.refresh();
    }

    public static void setPlayingState(AudioClipsActivity activity, boolean playing) {
        activity.playing = playing;
    }

    /** The play time moved: panels play a selection from there. */
    public static void onPlayTimeChanged(AudioClipsActivity activity, Long time) {
        activity.clipsViewModel.getStartTime().setValue(time);
    }

    public static void onLoadStateChanged(AudioClipsActivity activity, Integer state) {
        // Only 1 counts as loading; any other value counts as done.
        activity.loading = state == 1;
        activity.refresh();
    }

    public static void updateCurrentTime(AudioClipsActivity activity, long time) {
        getPlayControlView(activity).setCurrentTime(time);
    }

    public static void refreshPlayState(AudioClipsActivity activity) {
        // Pushes the last stored playing flag to the play button.
        getPlayControlView(activity).setPlaying(activity.playing);
    }

    public static void refreshClips(AudioClipsActivity activity) {
        activity.loadClips();
    }
}
