/*
 * Changes the pitch and speed of one track passed as the "music" extra. onCreate fixes the output
 * path (filesDir/Pitch/<source name>.wav) and a single temporary WAV in the cache. It then maps
 * the track's current pitch and speed onto the two bars and creates the preview player last, after
 * every listener is set. onDestroy disposes whatever SoundTouchHelper still has running and
 * releases the player.
 */
package studio.britefen.audioedit.activity.fun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;

import java.text.DecimalFormat;

import databinding.ActivityPitchBinding;
import io.reactivex.disposables.Disposable;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.LoadingDialog;
import studio.britefen.audioedit.helper.SoundTouchHelper;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

/**
 * Pitch and speed screen ("music" extra): the two bars change the preview at once; saving writes
 * the file as WAV with SoundTouch.
 */
public class PitchActivity extends AppCompatActivity {

    public ActivityPitchBinding binding;
    public Music music;
    public WLMusicPlayer player;
    public LoadingDialog loadingDialog;
    public SoundTouchHelper soundTouchHelper = new SoundTouchHelper();
    /**
     * Two decimals for shown values, for example 1.5 is shown as "1.50".
     */
    public DecimalFormat formatter = new DecimalFormat("0.00");
    public String outputDir;
    public String outputPath;
    // The source as WAV, which SoundTouch reads.
    public String tempPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        music = getIntent().getParcelableExtra("music");
        binding = new ActivityPitchBinding(getLayoutInflater());
        setContentView(binding.root);
        outputDir = getFilesDir().getAbsolutePath() + "/Pitch/";
        FileUtils.createOrExistsDir(outputDir);
        // Keeps the source's base name but always uses .wav. For example, /x/song.mp3 becomes
        // <filesDir>/Pitch/song.wav.
        outputPath = outputDir + FileUtils.getFileNameNoExtension(music.path) + ".wav";
        // One fixed temp name, so every run of this screen reuses the same cache file.
        tempPath = getCacheDir().getAbsolutePath() + "/pitch_temp.wav";

        binding.nameText.setText(music.name);
        binding.seekBar.setMax((int) music.duration);
        binding.seekBar.setOnSeekBarChangeListener(new PitchSeekListener(this));
        binding.pitchSeekBar.setOnSeekBarChangeListener(new PitchTuneSeekListener(this));
        binding.speedSeekBar.setOnSeekBarChangeListener(new PitchSpeedSeekListener(this));
        // The pitch bar counts tenths offset by 240: pitch 0 maps to 240, 1.2 maps to 252, and -24
        // maps to 0.
        binding.pitchSeekBar.setProgress(Math.round(music.pitch * 10) + 240);
        // The speed bar counts 0.05 steps from 0.5: speed 0.5 maps to 0, 1.0 to 10, and 2.0 to 30.
        binding.speedSeekBar.setProgress(Math.round((music.speed - 0.5F) * 20));
        binding.closeButton.setOnClickListener(new PitchCloseClickListener(this));
        binding.playButton.setOnClickListener(new PitchPlayClickListener(this));
        binding.saveButton.setOnClickListener(new PitchApplyListener(this));
        binding.saveButton.setSelected(true);
        binding.pitchDownButton.setOnClickListener(new PitchSemitoneDownListener(this));
        binding.pitchUpButton.setOnClickListener(new PitchSemitoneUpListener(this));
        binding.speedDownButton.setOnClickListener(new PitchStepDownListener(this));
        binding.speedUpButton.setOnClickListener(new PitchStepUpListener(this));

        player = new WLMusicPlayer(music, false, new PitchPlayerListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that has started is paused; a null or unstarted one is left alone.
        if (player != null && player.started) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing each subscription means its results are no longer delivered to this destroyed
        // screen.
        for (Disposable disposable : soundTouchHelper.disposables) {
            disposable.dispose();
        }
        if (player != null) {
            player.release();
        }
    }
}
