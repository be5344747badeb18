/*
 * Shows one finished audio result, passed as the Parcelable "music" extra. The screen plays it
 * with a WLMusicPlayer, spins a disc image, seeks, picks an output format, renames, clips and
 * saves it. Listener classes get this activity and work on its public fields: format, player and
 * animator. resetFormat and applyFormat deselect and select the view for the current format, so
 * moving the selection needs resetFormat while format still holds the old value, and applyFormat
 * after it changes. Saving pauses playback and hands a one-item list to the FormatManager
 * singleton.
 */
package studio.britefen.audioedit.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.DoneAacClickListener;
import app.listeners.DoneBackClickListener;
import app.listeners.DoneClipClickListener;
import app.listeners.DoneFlacClickListener;
import app.listeners.DoneM4aClickListener;
import app.listeners.DoneMp3ClickListener;
import app.listeners.DonePlayerListener;
import app.listeners.DoneRenameClickListener;
import app.listeners.DoneWavClickListener;
import app.listeners.SaveResultListener;
import databinding.ActivityDoneBinding;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.manager.FormatManager;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * The result of one job ("music" extra): plays it, renames it, opens it in the clip screen, and saves
 * it in the chosen format.
 */
public class DoneActivity extends AppCompatActivity {

    public ActivityDoneBinding binding;
    public Music music;
    public WLMusicPlayer player;
    /**
     * Starts as mp3, which applyFormat marks selected at the end of onCreate.
     */
    public String format = "mp3";
    public ObjectAnimator animator;

    public static void start(Activity activity, Music music) {
        Intent intent = new Intent(activity, DoneActivity.class);
        intent.putExtra("music", music);
        activity.startActivity(intent);
    }

    /**
     * Same as start; both put the result under the "music" key that onCreate reads.
     */
    public static void open(Activity activity, Music music) {
        start(activity, music);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // onCreate relies on this extra: the name, the duration and the player all come from it.
        music = getIntent().getParcelableExtra("music");
        binding.nameText.setText(music.name);
        // The seek bar counts in the units of music.duration. onStopTrackingTouch scales progress
        // by 0.001 before seeking, so 90500 becomes 90.5.
        binding.seekBar.setMax((int) music.duration);
        binding.timeText.setText(TimeFormatter.formatTime(0));
        binding.durationText.setText(TimeFormatter.formatTime(music.duration));
        // The disc turns while the result plays.
        animator = ObjectAnimator.ofFloat(binding.discImage, "rotation", 0F, 360F);
        // One full turn every 8 seconds, repeated without end at a constant rate.
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        binding.backButton.setOnClickListener(new DoneBackClickListener(this));
        binding.renameButton.setOnClickListener(new DoneRenameClickListener(this));
        binding.clipButton.setOnClickListener(new DoneClipClickListener(this));
        binding.formats.mp3Button.setOnClickListener(new DoneMp3ClickListener(this));
        binding.formats.wavButton.setOnClickListener(new DoneWavClickListener(this));
        binding.formats.aacButton.setOnClickListener(new DoneAacClickListener(this));
        binding.formats.m4aButton.setOnClickListener(new DoneM4aClickListener(this));
        binding.formats.flacButton.setOnClickListener(new DoneFlacClickListener(this));
        binding.playButton.setOnClickListener(v -> {
            // The first tap creates the player. Later taps pause it while it is started and not
            // completed, and otherwise play, which includes playing again after completion.
            if (player == null) {
                // The player starts playing once it is prepared (DonePlayerListener).
                player = new WLMusicPlayer(music, false, new DonePlayerListener(this));
            } else if (player.started && !player.completed) {
                player.pause();
            } else {
                player.play();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so the elapsed time follows every progress change, whether
                // a drag or a programmatic update.
                binding.timeText.setText(TimeFormatter.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Before the first play tap there is no player, so the thumb moves but nothing is
                // seeked.
                if (player != null) {
                    player.throttledSeek(seekBar.getProgress() * 0.001);
                }
            }
        });
        binding.saveButton.setOnClickListener(v -> {
            // A player that never started is left alone; a started one is paused before the format
            // job begins.
            if (player != null && player.started) {
                player.pause();
            }
            ArrayList<Music> list = new ArrayList<>();
            list.add(music);
            FormatManager.getInstance().start(this, "保存", list, format, new SaveResultListener(this));
        });
        // Marks the default mp3 button as selected.
        applyFormat();
    }

    public void resetFormat() {
        binding.formats.view(format).setSelected(false);
    }

    public void applyFormat() {
        binding.formats.view(format).setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animator is always created in onCreate, so it is cancelled without a check; the player
        // exists only after a play tap, hence the null test.
        animator.cancel();
        if (player != null) {
            player.release();
        }
    }
}
