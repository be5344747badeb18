/*
 * Previews and saves fade-in and fade-out lengths for a whole file given as the "music" extra. The
 * option buttons' listeners set music's fade lengths and call fadeInEffect or fadeOutEffect. These
 * mark the button whose tag matches and play the affected stretch with a volume ramp. select
 * cancels the running ramp and pauses the player before preview starts a new one, so at most one
 * ramp runs at a time. outputDir and outputPath are prepared here for saving.
 */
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
        // Always ".mp3", named after the input, so saving the same input twice targets the same
        // path.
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
        // Cancelled before release because cancelling runs the end listener, which sets the
        // player's volume.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (player != null) {
            player.release();
        }
    }

    public static void beforeFadeOutChange(FadeActivity activity) {
        noSelectFadeOutDurations(activity);
    }

    public static void onFadeOutChanged(FadeActivity activity) {
        fadeOutEffect(activity);
    }

    /**
     * Selecting length 0 unmarks every option that lacks the tag "0", and it also stops any fade
     * being played.
     */
    public static void noSelectFadeInDurations(FadeActivity activity) {
        select(activity, activity.binding.fadeInOptions, 0);
    }

    public static void noSelectFadeOutDurations(FadeActivity activity) {
        select(activity, activity.binding.fadeOutOptions, 0);
    }

    /** Marks the fade-in length chosen and plays the start of the file fading in. */
    public static void fadeInEffect(FadeActivity activity) {
        select(activity, activity.binding.fadeInOptions, activity.music.fadeInDuration);
        // Starts at 0 ms, going from silent to full volume over the fade-in length.
        preview(activity, 0, 0, 100, activity.music.fadeInDuration);
    }

    /** Marks the fade-out length chosen and plays the end of the file fading out. */
    public static void fadeOutEffect(FadeActivity activity) {
        select(activity, activity.binding.fadeOutOptions, activity.music.fadeOutDuration);
        // The fade-out stretch is the file's last fadeOutDuration ms, clamped at 0. A 3000 ms fade
        // on a 120000 ms file starts at 117000, and on a 2000 ms file it starts at 0.
        preview(activity, Math.max(0, activity.music.duration - activity.music.fadeOutDuration), 100, 0, activity.music.fadeOutDuration);
    }

    public static void startPreview(FadeActivity activity) {
        fadeInEffect(activity);
    }

    public static void stopPreview(FadeActivity activity) {
        noSelectFadeInDurations(activity);
    }

    /** Selects the option of options whose tag is ms; any change stops the fade being played. */
    private static void select(FadeActivity activity, ViewGroup options, long ms) {
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            // The tag is compared as a string, so 2000 ms matches only the tag "2000", and a
            // non-String tag never matches.
            option.setSelected(String.valueOf(ms).equals(option.getTag()));
        }
        if (activity.fadeAnimator != null) {
            activity.fadeAnimator.cancel();
        }
        // Only a started player is paused.
        if (activity.player != null && activity.player.started) {
            activity.player.pause();
        }
    }

    /** Plays from fromMs with the volume going from `from` to `to` percent over ms, then back at full volume. */
    private static void preview(FadeActivity activity, long fromMs, int from, int to, long ms) {
        if (activity.player == null || !activity.player.prepared) {
            // A player still preparing gets no preview, and nothing else changes.
            return;
        }
        activity.binding.seekBar.setProgress((int) fromMs);
        // The start volume is set before seeking, so the first audio is not heard at the old
        // level.
        activity.player.setVolume(from);
        activity.player.throttledSeek(fromMs * 0.001);
        activity.fadeAnimator = ValueAnimator.ofInt(from, to);
        activity.fadeAnimator.setDuration(ms);
        activity.fadeAnimator.addUpdateListener(animation -> activity.player.setVolume((int) animation.getAnimatedValue()));
        activity.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs on cancel, so an interrupted ramp still leaves full
                // volume.
                activity.player.setVolume(100);
            }
        });
        activity.fadeAnimator.start();
    }
}
