package studio.britefen.audioedit.activity.fun;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.audio.WavWriter;
import databinding.ActivityAiDubbingBinding;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import util.TimeFormatter;

/**
 * AI dubbing: text, speaker, speed and volume go to the dubbing engine; a preview is played by the engine, a save
 * collects its PCM in pcmPath (AiDubbingCallback) and writes a WAV into outputDir for the result screen.
 */
public class AiDubbingActivity extends AppCompatActivity {

    public ActivityAiDubbingBinding binding;
    public HAEAiDubbingEngine engine;
    public List<HAEAiDubbingSpeaker> speakers = new ArrayList<>();
    /** The chosen speaker's id, -1000 while none is chosen. */
    public int speakerId = -1000;
    /** Percent of the normal speed and volume. */
    public int speed = 100;
    public int volume = 100;
    public int speakMode;
    public DecimalFormat speedFormat = new DecimalFormat("0.0");
    public String previewTaskId;
    public String saveTaskId;
    /** While the screen is in the background a finished save waits (savePending) until it returns. */
    public boolean deferSave;
    public boolean savePending;
    public String savePath;
    public String pcmPath;
    public String outputDir;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiDubbingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outputDir = getFilesDir().getAbsolutePath() + "/Dubbing/";
        savePath = outputDir + "pcm/";
        pcmPath = savePath + "dubbing.pcm";
        FileUtils.createOrExistsDir(savePath);
        binding.closeButton.setOnClickListener(new AiDubbingCloseListener(this));
        binding.textInput.addTextChangedListener(new AiDubbingTextWatcher(this));
        binding.speakerButton.setOnClickListener(new AiDubbingSpeakerClickListener(this));
        binding.speedSeekBar.setOnSeekBarChangeListener(new AiDubbingSpeedListener(this));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new AiDubbingVolumeListener(this));
        binding.startButton.setOnClickListener(new AiDubbingStartListener(this));
        binding.stopButton.setOnClickListener(new AiDubbingStopListener(this));
        binding.saveButton.setOnClickListener(new AiDubbingSaveClickListener(this));
        binding.speedSeekBar.setProgress(speed - 50);
        binding.volumeSeekBar.setProgress(volume - 100);
        configureEngine(speed, volume, speakerId);
    }

    /** A new engine with these settings; its callback brings the speaker list. */
    public void configureEngine(int speed, int volume, int speaker) {
        if (engine != null) {
            engine.shutdown();
        }
        engine = new HAEAiDubbingEngine(config(speed, volume, speaker));
        engine.setAiDubbingCallback(new AiDubbingCallback(this));
    }

    public void updateConfig(int volume, int speed, int speaker) {
        engine.updateConfig(config(speed, volume, speaker));
    }

    private static HAEAiDubbingConfig config(int speed, int volume, int speaker) {
        return new HAEAiDubbingConfig().setType(speaker).setSpeed(speed).setVolume(volume);
    }

    /** Once the engine reports its playing stopped (event 4 shows controlView), the preview ends as a stop tap ends it. */
    public void updatePlayState() {
        if (binding.controlView.getVisibility() == View.VISIBLE) {
            binding.playingLayout.setVisibility(View.GONE);
            binding.startButton.setVisibility(View.VISIBLE);
            onDubbingStopped();
        }
    }

    /** No dubbing runs; the next preview shows the spinner until the engine speaks. */
    public void onDubbingStopped() {
        binding.stopButton.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.controlView.setVisibility(View.GONE);
    }

    public static void onSaved(AiDubbingActivity activity, String path) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (path.isEmpty()) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        DoneActivity.start(activity, new Music(path, FileUtils.getFileNameNoExtension(path), TimeFormatter.getDuration(path)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        deferSave = false;
        if (savePending) {
            savePending = false;
            onSaved(this, WavWriter.pcmToWav(pcmPath, outputDir + "Ai配音_" + TimeFormatter.timestamp() + ".wav", 16000, 16, 2));
        }
    }

    @Override
    protected void onPause() {
        deferSave = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        engine.shutdown();
        super.onDestroy();
    }
}
