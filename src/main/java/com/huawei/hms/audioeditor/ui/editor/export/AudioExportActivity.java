/*
 * Runs the export screen's preview and export. Before any export, the play button plays and pauses
 * the editor's timeline through the shared HuaweiAudioEditor instance. export() writes the
 * timeline to a new file, and handleUiTask swaps in a fresh MediaPlayer for that file. From then
 * on, the same button prepares and toggles the file player. The handler redraws the bar and time
 * every updateDelay while the player runs. The package's listeners, callbacks and runnables reach
 * the private state only through the static entry points and accessors below.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;
import com.huawei.hms.audioeditor.ui.editor.export.fragments.AudioExportShareFragment;

import java.io.File;
import java.io.IOException;

/**
 * The export screen: previews the editor's timeline, writes it to a file in the chosen format and
 * then previews that file with a MediaPlayer and offers the share page.
 */
public class AudioExportActivity extends BaseActivity {
    private static final String TAG = "AudioExportActivity";

    /**
     * Taken from the editor singleton in onCreate; its end time sizes the seek bar and bounds
     * timeline playback.
     */
    private HAETimeLine timeLine;
    private ImageView playButton;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private RadioGroup formatGroup;
    private ProgressDialogFragment progressDialog;
    /**
     * Stays null until an export succeeds, so a null player means the button still drives the
     * timeline.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only in the prepared listener; while false, a play tap calls preparePlayer
     * instead of start.
     */
    private boolean playerPrepared;
    /**
     * Set once the timeline has played, so a later play resumes from the editor's current time
     * instead of 0.
     */
    private boolean playStarted;
    private boolean paused;
    private String audioPath;
    /**
     * At 100 ms between messages, the bar and time refresh about ten times a second.
     */
    private final long updateDelay = 100L;
    /**
     * Every message, whatever its what-code, runs updatePlayerProgress on the main looper, where
     * the views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        updatePlayerProgress();
        return true;
    });

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioExportActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_export);
        timeLine = HuaweiAudioEditor.getInstance().getTimeLine();
        playButton = findViewById(R.id.iv_export_play);
        currentTimeView = findViewById(R.id.tv_export_current_time);
        seekBar = findViewById(R.id.sb_export);
        formatGroup = findViewById(R.id.rg_export_format);
        // The bar starts in timeline units; preparePlayer later resets its max to the exported
        // file's duration.
        seekBar.setMax((int) timeLine.getEndTime());
        ((TextView) findViewById(R.id.tv_export_total_time)).setText(DateTimeUtil.formatLocalTimeShort(timeLine.getEndTime()));
        findViewById(R.id.iv_export_back).setOnClickListener(new AudioExportClickListener(this, 0));
        playButton.setOnClickListener(new AudioExportClickListener(this, 1));
        findViewById(R.id.tv_export_start).setOnClickListener(new AudioExportClickListener(this, 2));
        seekBar.setOnSeekBarChangeListener(new AudioExportSeekBarListener(this));
        HuaweiAudioEditor.getInstance().setPlayCallback(new AudioExportPlayCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Pauses the shared editor, which outlives this screen, and drops queued progress messages
        // so none runs against a destroyed activity.
        HuaweiAudioEditor.getInstance().pauseTimeLine();
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /** Moves the bar and the time with the MediaPlayer while it plays (message 1000). */
    private void updatePlayerProgress() {
        currentTimeView.setText(DateTimeUtil.formatLocalTimeShort(mediaPlayer.getCurrentPosition()));
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        // Rescheduling only while playing stops the loop by itself at the end of the file and
        // turns the button back to play.
        if (mediaPlayer.isPlaying()) {
            handler.sendEmptyMessageDelayed(1000, updateDelay);
        } else {
            playButton.setSelected(false);
        }
    }

    /** Writes the timeline to a new file in the chosen format, with the progress dialog up. */
    private void export() {
        HuaweiAudioEditor.getInstance().pauseTimeLine();
        // A checked WAV button gives "wav" and a checked M4A button gives "m4a"; any other id,
        // including none checked (-1), falls through to "mp3".
        String format = formatGroup.getCheckedRadioButtonId() == R.id.rb_export_wav ? "wav"
                : formatGroup.getCheckedRadioButtonId() == R.id.rb_export_m4a ? "m4a" : "mp3";
        // The millisecond stamp gives each export its own name, such as audio_<millis>.mp3, in the
        // app's music folder.
        audioPath = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "audio_" + System.currentTimeMillis() + "." + format).getPath();
        progressDialog = new ProgressDialogFragment();
        progressDialog.setCancelListener(AudioExportRemoteConfigCallback.MODE_ZERO);
        progressDialog.show(getSupportFragmentManager(), "export");
        HuaweiAudioEditor.getInstance().exportAudio(audioPath, new ChangeSoundCallback() {
            @Override
            public void onProgress(int progress) {
                // Progress and both results are posted with runOnUiThread, because the dialog and
                // toast must be touched on the UI thread whatever thread the SDK calls from.
                runOnUiThread(() -> progressDialog.setProgress(progress));
            }

            @Override
            public void onSuccess(String outAudioPath) {
                runOnUiThread(new AudioExportRunnable(AudioExportActivity.this));
            }

            @Override
            public void onFail(int errorCode) {
                runOnUiThread(() -> {
                    progressDialog.dismissAllowingStateLoss();
                    Toast.makeText(AudioExportActivity.this, R.string.audio_export_failed, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onCancel() {
                SmartLog.i(TAG, "export cancelled");
            }
        });
    }

    // Entry points for the listeners, callbacks and runnables of this package.

    /** Back. */
    public static void onFirstViewClick(AudioExportActivity activity, View view) {
        activity.finish();
    }

    /** Play or pause: the exported file once there is one, else the timeline. */
    public static void onSecondViewClick(AudioExportActivity activity, View view) {
        HuaweiAudioEditor editor = HuaweiAudioEditor.getInstance();
        // Once an export has produced a file, the button works on the MediaPlayer instead of the
        // timeline.
        if (activity.mediaPlayer != null) {
            if (!activity.playerPrepared) {
                // The first tap after an export only starts preparation; playback starts in the
                // prepared listener, and the button is marked as playing right away.
                preparePlayer(activity, activity.audioPath);
            } else if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.handler.removeMessages(1000);
                activity.playButton.setSelected(false);
                return;
            } else {
                activity.mediaPlayer.start();
                activity.handler.sendEmptyMessageDelayed(1000, activity.updateDelay);
            }
        } else if (activity.playStarted && !activity.paused) {
            activity.paused = true;
            editor.pauseTimeLine();
            return;
        } else {
            // The timeline plays from 0 on the first tap, or from where it was paused on a later
            // tap, always up to its end time.
            editor.playTimeLine(activity.playStarted ? editor.getCurrentTime() : 0, activity.timeLine.getEndTime());
            activity.playStarted = true;
            activity.paused = false;
        }
        activity.playButton.setSelected(true);
    }

    /** Export. */
    public static void onThirdViewClick(AudioExportActivity activity, View view) {
        activity.export();
    }

    /** The progress dialog's cancel: stops the running export. */
    public static void onProgressCancel() {
        HuaweiAudioEditor.getInstance().cancelExport();
    }

    /** The export is written: preview the file from now on and show the share page. */
    public static void handleUiTask(AudioExportActivity activity) {
        activity.progressDialog.dismissAllowingStateLoss();
        // The timeline flags are reset because later taps now drive the file player.
        activity.playStarted = false;
        activity.paused = false;
        if (activity.mediaPlayer != null) {
            activity.handler.removeMessages(1000);
            // The old player for an earlier export is released and its progress messages are
            // dropped before a new unprepared player replaces it.
            activity.mediaPlayer.release();
        }
        activity.playerPrepared = false;
        // This player is left unprepared on purpose, so the next play tap loads audioPath through
        // preparePlayer.
        activity.mediaPlayer = new MediaPlayer();
        Bundle args = new Bundle();
        // The share page is handed the exported file's path under "musicPath".
        args.putString("musicPath", activity.audioPath);
        AudioExportShareFragment fragment = new AudioExportShareFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_export_share, fragment).commitAllowingStateLoss();
    }

    /** Prepares the player on path and starts it once prepared. */
    public static void preparePlayer(AudioExportActivity activity, String path) {
        try {
            // Resetting first lets a player that was already given a source take a new one;
            // setDataSource on a used player would throw.
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(path);
            activity.mediaPlayer.setOnPreparedListener(player -> {
                activity.playerPrepared = true;
                // The bar's max switches to the file's duration, so player positions map onto it
                // directly.
                activity.seekBar.setMax(player.getDuration());
                player.start();
                activity.handler.sendEmptyMessageDelayed(1000, activity.updateDelay);
            });
            activity.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure playerPrepared stays false, so the next play tap tries again.
            SmartLog.e(TAG, "prepare failed " + e.getMessage());
        }
    }

    public static MediaPlayer getMediaPlayer(AudioExportActivity activity) {
        return activity.mediaPlayer;
    }

    public static boolean isPlayerPrepared(AudioExportActivity activity) {
        return activity.playerPrepared;
    }

    public static SeekBar getSeekBar(AudioExportActivity activity) {
        return activity.seekBar;
    }

    public static TextView getCurrentTimeView(AudioExportActivity activity) {
        return activity.currentTimeView;
    }

    public static ImageView getPlayButton(AudioExportActivity activity) {
        return activity.playButton;
    }

    public static Handler getHandler(AudioExportActivity activity) {
        return activity.handler;
    }

    public static long getUpdateDelay(AudioExportActivity activity) {
        return activity.updateDelay;
    }

    public static String getAudioPath(AudioExportActivity activity) {
        return activity.audioPath;
    }

    public static HAETimeLine getTimeLine(AudioExportActivity activity) {
        return activity.timeLine;
    }

    public static void setPlayStarted(AudioExportActivity activity, boolean playStarted) {
        activity.playStarted = playStarted;
    }

    public static void setPaused(AudioExportActivity activity, boolean paused) {
        activity.paused = paused;
    }
}
