/*
 * Records the microphone through RecordService. Three states drive the screen: START chooses a new
 * timestamped WAV under filesDir/Record/ and drops any audition, while RECORDING and PAUSE enable
 * saving. pauseRecording stores the chronometer's elapsed time in recordedDuration. startPreview
 * uses that value as the length of the Music it builds from recordPath. Background music picked
 * with request 1000 gets its own player, whose loop follows the switch. onDestroy ends the
 * recorder and the service and releases both players.
 */
package studio.britefen.audioedit.activity.fun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import app.audio.process.RequestTracker;
import app.audio.record.AudioRecorder;
import databinding.ActivityRecordBinding;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.service.RecordService;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * Records the microphone through RecordService into filesDir/Record/, with optional background music (volume, loop)
 * played while recording, an audition of the take so far, and save to the result screen.
 */
public class RecordActivity extends AppCompatActivity {

    public enum RecordStatus {START, RECORDING, PAUSE}

    public ActivityRecordBinding binding;
    /**
     * Shared singleton. Its `requests` holds the current recorder, which onDestroy checks.
     */
    public RequestTracker requestTracker = RequestTracker.getInstance();
    public String recordPath;
    /** Milliseconds recorded so far; 0 means the next record tap starts a new take. */
    public long recordedDuration;
    public Music backgroundMusic;
    public WLMusicPlayer backgroundPlayer;
    /** Plays the take so far (audition). */
    public WLMusicPlayer previewPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(new RecordCloseClickListener(this));
        binding.recordButton.setOnClickListener(new RecordToggleListener(this));
        binding.finishButton.setOnClickListener(new RecordStopClickListener2(this));
        binding.saveButton.setOnClickListener(new RecordSaveClickListener(this));
        binding.auditionButton.setOnClickListener(new RecordPlayClickListener(this));
        binding.addMusicButton.setOnClickListener(new RecordSelectClickListener(this));
        binding.removeMusicButton.setOnClickListener(new RecordStopClickListener(this));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new RecordVolumeSeekListener(this));
        // The switch only affects a background player that already exists; with none, the change
        // is ignored here.
        binding.loopSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (backgroundPlayer != null) {
                backgroundPlayer.setLoop(checked);
            }
        });
        // The volume label starts at the bar's initial value.
        binding.volumeText.setText("音量：" + binding.volumeSeekBar.getProgress());
        // Starting in START guarantees recordPath is set before the first record tap.
        setStatus(RecordStatus.START);
    }

    /** The picked background music (SelectAudioActivity, request 1000). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            backgroundMusic = data.getParcelableExtra("music");
            binding.musicNameText.setText(backgroundMusic.name);
            binding.addMusicButton.setVisibility(View.GONE);
            binding.musicLayout.setVisibility(View.VISIBLE);
        }
    }

    /** START: a new take goes to a new file; RECORDING and PAUSE: the take can be saved. */
    public void setStatus(RecordStatus status) {
        if (status == RecordStatus.START) {
            String dir = getFilesDir().getAbsolutePath() + "/Record/";
            FileUtils.createOrExistsDir(dir);
            // The timestamp in the name gives each new take its own file.
            recordPath = dir + "录音_" + TimeFormatter.timestamp() + ".wav";
            binding.recordButton.setSelected(true);
            // The old audition played the previous take, so it is released.
            releasePreview();
        } else if (status == RecordStatus.RECORDING) {
            // Recording again drops an audition built with the earlier recorded length.
            releasePreview();
        }
        // Saving is enabled only in RECORDING or PAUSE.
        binding.saveButton.setSelected(status != RecordStatus.START);
    }

    public static void pauseRecording(RecordActivity activity) {
        activity.requestTracker.setRecorderFlag(true);
        activity.binding.chronometer.stop();
        // Elapsed time is now minus the chronometer base. For example, base 1000 and now 6000 give
        // 5000 ms.
        activity.recordedDuration = SystemClock.elapsedRealtime() - activity.binding.chronometer.getBase();
    }

    /** Plays the take so far: resumes a paused audition, else starts one (RecordPlayerListener plays it once ready). */
    public static void startPreview(RecordActivity activity) {
        // Resuming needs a player that exists, is prepared and has not completed. In every other
        // case, a fresh player is built for the current file and length.
        if (activity.previewPlayer != null && !activity.previewPlayer.completed && activity.previewPlayer.prepared) {
            activity.previewPlayer.play();
            activity.binding.chronometer.start();
            activity.binding.auditionButton.setImageResource(R.drawable.ic_record_audition_stop);
            return;
        }
        activity.releasePreview();
        // The take is named after its file, and its length is the time measured at the last pause.
        Music take = new Music(activity.recordPath, new File(activity.recordPath).getName(), activity.recordedDuration);
        activity.previewPlayer = new WLMusicPlayer(take, false, new RecordPlayerListener(activity));
    }

    public static void pausePreview(RecordActivity activity) {
        activity.previewPlayer.pause();
        activity.binding.chronometer.stop();
        activity.binding.auditionButton.setImageResource(R.drawable.ic_record_audition_play);
    }

    private void releasePreview() {
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
            // The audition icon goes back to "play" whenever the player is dropped.
            binding.auditionButton.setImageResource(R.drawable.ic_record_audition_play);
        }
    }

    /** Leaving ends the take and its service, and stops every player. */
    @Override
    protected void onDestroy() {
        // Only a recorder of type AudioRecorder has its flag cleared; any other request is left
        // untouched.
        if (requestTracker.requests instanceof AudioRecorder) {
            ((AudioRecorder) requestTracker.requests).flag = false;
        }
        stopService(new Intent(this, RecordService.class));
        releasePreview();
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
        }
        super.onDestroy();
    }
}
