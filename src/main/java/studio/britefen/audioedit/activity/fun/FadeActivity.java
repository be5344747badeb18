package studio.britefen.audioedit.activity.fun;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;

import databinding.ActivityFadeBinding;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

/**
 * Fade screen ("music" extra): chooses a fade-in and a fade-out length for the whole file, plays
 * the part each one changes, and saves the file with them.
 */
public class FadeActivity extends AppCompatActivity {

    public ActivityFadeBinding binding;
    public Music music;
    public WLMusicPlayer player;
    public ProgressDialog progressDialog;
    public String outputDir;
    public String outputPath;
    // The volume ramp of the fade being played.
    private ValueAnimator fadeAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        music = getIntent().getParcelableExtra("music");
        binding = new ActivityFadeBinding(getLayoutInflater());
        setContentView(binding.root);
        outputDir = getFilesDir().getAbsolutePath() + "/Fade/";
        FileUtils.createOrExistsDir(outputDir);
        outputPath = outputDir + FileUtils.getFileNameNoExtension(music.path) + ".mp3";

        binding.nameText.setText(music.name);
        binding.seekBar.setMax((int) music.duration);
        binding.seekBar.setOnSeekBarChangeListener(new FadeSeekBarListener(this));
        binding.closeButton.setOnClickListener(new FadeCloseClickListener(this));
        binding.saveButton.setOnClickListener(new FadeSaveListener(this));
        binding.playButton.setOnClickListener(new FadePlayClickListener(this));
        binding.fadeIn1s.setOnClickListener(new FadeShortToggleListener(this));
        binding.fadeIn2s.setOnClickListener(new FadeLongToggleListener(this));
        binding.fadeIn4s.setOnClickListener(new FadeInFourSecondsListener(this));
        binding.fadeIn5s.setOnClickListener(new FadeInFiveSecondsListener(this));
        binding.fadeOut1s.setOnClickListener(new FadeOutOneSecondListener(this));
        binding.fadeOut2s.setOnClickListener(new FadeOutTwoSecondsListener(this));
        binding.fadeOut3s.setOnClickListener(new Fade3sToggleListener(this));
        binding.fadeOut4s.setOnClickListener(new Fade4sToggleListener(this));
        binding.fadeOut5s.setOnClickListener(new Fade5sToggleListener(this));

        player = new WLMusicPlayer(music, false, new FadePlayerListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.started) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (player != null) {
            player.release();
        }
    }

    public static void beforeFadeOutChange(FadeActivity a) {
        noSelectFadeOutDurations(a);
    }

    public static void onFadeOutChanged(FadeActivity a) {
        fadeOutEffect(a);
    }

    public static void noSelectFadeInDurations(FadeActivity a) {
        select(a, a.binding.fadeInOptions, 0);
    }

    public static void noSelectFadeOutDurations(FadeActivity a) {
        select(a, a.binding.fadeOutOptions, 0);
    }

    /** Marks the fade-in length chosen and plays the start of the file fading in. */
    public static void fadeInEffect(FadeActivity a) {
        select(a, a.binding.fadeInOptions, a.music.fadeInDuration);
        preview(a, 0, 0, 100, a.music.fadeInDuration);
    }

    /** Marks the fade-out length chosen and plays the end of the file fading out. */
    public static void fadeOutEffect(FadeActivity a) {
        select(a, a.binding.fadeOutOptions, a.music.fadeOutDuration);
        preview(a, Math.max(0, a.music.duration - a.music.fadeOutDuration), 100, 0, a.music.fadeOutDuration);
    }

    public static void startPreview(FadeActivity a) {
        fadeInEffect(a);
    }

    public static void stopPreview(FadeActivity a) {
        noSelectFadeInDurations(a);
    }

    /** Selects the option of options whose tag is ms; any change stops the fade being played. */
    private static void select(FadeActivity a, ViewGroup options, long ms) {
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            option.setSelected(String.valueOf(ms).equals(option.getTag()));
        }
        if (a.fadeAnimator != null) {
            a.fadeAnimator.cancel();
        }
        if (a.player != null && a.player.started) {
            a.player.pause();
        }
    }

    /** Plays from fromMs with the volume going from `from` to `to` percent over ms, then back at full volume. */
    private static void preview(FadeActivity a, long fromMs, int from, int to, long ms) {
        if (a.player == null || !a.player.prepared) {
            return;
        }
        a.binding.seekBar.setProgress((int) fromMs);
        a.player.setVolume(from);
        a.player.throttledSeek(fromMs * 0.001);
        a.fadeAnimator = ValueAnimator.ofInt(from, to);
        a.fadeAnimator.setDuration(ms);
        a.fadeAnimator.addUpdateListener(animation -> a.player.setVolume((int) animation.getAnimatedValue()));
        a.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                a.player.setVolume(100);
            }
        });
        a.fadeAnimator.start();
    }
}
