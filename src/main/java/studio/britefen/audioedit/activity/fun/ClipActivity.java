/*
 * Holds the state of one clip edit: the Music whose startTime, endTime, speed, volume and fade
 * lengths the listeners change, and the WLMusicPlayer that previews it. Each listener built in
 * onCreate gets this activity and calls back into its public static helpers. seekPlayer moves the
 * seek bar, the play line animation and the player together, and the fade toggles change music and
 * then redraw through showFades. Saving runs ffmpeg commands through RxFFmpegInvoke. A head delete
 * is one command, and a middle delete is chained through exportNextSegment. onSaveFinished and
 * showExportError both remove the temporary parts.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

import app.audio.AudioCommandBuilder;
import databinding.ActivityClipBinding;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.disposables.Disposable;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * Clip screen: selects a range of one audio file with the two handles and the nudge buttons,
 * previews it with speed, volume and fades, and trims it out or deletes it from the file.
 */
public class ClipActivity extends AppCompatActivity {

    public ActivityClipBinding binding;
    public Music music;
    public WLMusicPlayer player;
    public ProgressDialog progressDialog;
    public Disposable progressTask;
    /**
     * Bound to the main looper, so the runnables posted here touch views on the UI thread;
     * onDestroy clears every post.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // Both end a range preview, or start its fade-out when the matching flag is set.
    public Runnable playEndRunnable;
    public Runnable tickRunnable;
    /**
     * When set, the matching runnable starts a fade-out instead of ending the preview.
     * endPreview's false result is written back, so each arming gives at most one fade.
     */
    public boolean fadeOutMode;
    public boolean fadeOutPending;
    public ObjectAnimator playLineAnimator;
    public int zoomLevel = 1;
    /**
     * Two decimals always shown, so 1.5 prints as "1.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    public String outputDir;
    public String outputPath;
    // Deleting a middle range: the part before it goes to tempPath, the part after it to tailPath.
    public String tempPath;
    public String tailPath;
    public String extension;
    // The delete run (known by its dialog) whose part after the range is written.
    private ProgressDialog tailDialog;

    public interface ToPlayLineAnimListener {
        void onEnd();
    }

    /**
     * The Music travels as the Parcelable extra "music", which onCreate reads back.
     */
    public static void start(Activity activity, Music music) {
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.putExtra("music", music);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        music = getIntent().getParcelableExtra("music");
        // A file chosen in the folder tab or by search comes with no length or range: the whole file.
        if (music.duration <= 0) music.duration = TimeFormatter.getDuration(music.path);
        // A zero or negative end means the range runs to the end of the file.
        if (music.endTime <= 0) music.endTime = music.duration;
        binding = new ActivityClipBinding(getLayoutInflater());
        setContentView(binding.root);
        // The output and cache names reuse the input's extension, so ffmpeg, which picks the
        // container from the file name, writes the input's format.
        extension = FileUtils.getFileExtension(music.path);
        outputDir = getFilesDir().getAbsolutePath() + "/Clip/";
        FileUtils.createOrExistsDir(outputDir);
        // newOutputPath reads outputDir, music and extension, so it must run after all three are
        // set.
        outputPath = newOutputPath();
        // These are fixed cache names: each delete overwrites them, and both save and error delete
        // them.
        tempPath = getCacheDir().getAbsolutePath() + "/clip_head." + extension;
        tailPath = getCacheDir().getAbsolutePath() + "/clip_tail." + extension;
        // Each lambda reads its own field when it runs, which is assigned by then. Storing
        // endPreview's result clears the flag, so a re-posted run takes the stopping branch.
        playEndRunnable = () -> fadeOutPending = endPreview(fadeOutPending, playEndRunnable);
        tickRunnable = () -> fadeOutMode = endPreview(fadeOutMode, tickRunnable);

        binding.nameText.setText(music.name);
        binding.thumbnailView.setDuration(music.duration);
        binding.thumbnailView.setScrollListener(new ClipScrollListener(this));
        binding.progressSeekBar.setMax((int) music.duration);
        binding.progressSeekBar.setOnSeekBarChangeListener(new ClipSeekBarListener(this));
        binding.speedSeekBar.setOnSeekBarChangeListener(new ClipSpeedSeekListener(this));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new ClipVolumeSeekListener(this));
        // One seek bar step is 0.05x from 0.5x: speed 1.0 gives progress 10, and 1.5 gives 20.
        binding.speedSeekBar.setProgress(Math.round((music.speed - 0.5F) / 0.05F));
        binding.volumeSeekBar.setProgress(music.volume);
        binding.closeButton.setOnClickListener(new ClipCloseClickListener(this));
        binding.clipButton.setOnClickListener(new ClipActionClickListener(this));
        binding.deleteButton.setOnClickListener(new ClipDeleteClickListener(this));
        binding.playButton.setOnClickListener(new ClipPlayClickListener2(this));
        binding.auditionButton.setOnClickListener(new ClipPlayClickListener(this));
        binding.startBack60s.setOnClickListener(new ClipRewind60sClickListener(this));
        binding.startBack1s.setOnClickListener(new ClipRewind1sClickListener(this));
        binding.startBack10ms.setOnClickListener(new ClipStartBackListener(this));
        binding.startForward10ms.setOnClickListener(new ClipStartForwardListener(this));
        binding.startForward1s.setOnClickListener(new ClipForward1sClickListener(this));
        binding.startForward60s.setOnClickListener(new ClipForwardClickListener(this));
        binding.endBack60s.setOnClickListener(new ClipEndBackListener(this));
        binding.endBack1s.setOnClickListener(new ClipBackward1sClickListener(this));
        binding.endBack10ms.setOnClickListener(new ClipBackward10msClickListener(this));
        binding.endForward10ms.setOnClickListener(new ClipForward10msClickListener(this));
        binding.endForward1s.setOnClickListener(new ClipEndPlus1sListener(this));
        binding.endForward60s.setOnClickListener(new ClipEndForwardListener(this));
        binding.fadeInSwitch.setOnClickListener(v -> toggleFadeIn(this));
        binding.fadeInText.setOnClickListener(new FadeInClickListener(this));
        binding.fadeOutSwitch.setOnClickListener(new ClipToggleClickListener(this));
        binding.fadeDurationText.setOnClickListener(new FadeOutClickListener(this));
        // Sets both switches and texts from the incoming fade lengths before any click.
        showFades(this);

        // Created last. Until it reports prepared, seekPlayer only shows a toast.
        player = new WLMusicPlayer(music, false, null);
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
        // Drops pending end or fade runnables so they cannot touch views after destruction. The
        // animator's listeners are removed before cancel because cancel also fires the end
        // callback.
        handler.removeCallbacksAndMessages(null);
        if (playLineAnimator != null) {
            playLineAnimator.removeAllListeners();
            playLineAnimator.cancel();
        }
        if (player != null) {
            player.release();
        }
    }

    /**
     * The range lives in music itself, which is what the clip and delete commands read.
     */
    public void setStartTime(long startTime) {
        music.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        music.endTime = endTime;
    }

    /** The clip button trims the selected range out into a file of its own. */
    public static void clip(ClipActivity activity) {
        new ClipTrimClickListener(activity).onClick(activity.binding.clipButton);
    }

    /** Plays from time (ms) to the end of the file, the play line running with it. */
    public static void playFrom(ClipActivity activity, long time) {
        seekPlayer(activity, time);
    }

    public static void seekPlayer(ClipActivity activity, long time) {
        // The toast says the player is still preparing, and nothing is moved.
        if (activity.player == null || !activity.player.prepared) {
            Toast.makeText(activity, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        // The seek bar counts milliseconds, since its max is music.duration.
        activity.binding.progressSeekBar.setProgress((int) time);
        if (activity.playLineAnimator != null && activity.playLineAnimator.isStarted()) {
            activity.playLineAnimator.cancel();
        }
        float width = activity.binding.thumbnailView.trackWidth;
        // The line starts at time's share of the track width. For duration 60000, width 600 and
        // time 15000, it starts at 150 px and slides to 600.
        activity.playLineAnimator = ObjectAnimator.ofFloat(activity.binding.playLine, "translationX", time * width / activity.music.duration, width);
        // The time left is scaled by speed: at speed 2, the 45000 ms left take 22500 ms. The max
        // keeps a time past the end at 0.
        activity.playLineAnimator.setDuration((long) (Math.max(0, activity.music.duration - time) / activity.music.speed));
        activity.playLineAnimator.setInterpolator(new LinearInterpolator());
        activity.playLineAnimator.addUpdateListener(new ClipProgressAnimationListener(activity));
        activity.playLineAnimator.addListener(new ClipAnimatorEndListener(activity));
        activity.playLineAnimator.start();
        // Integer halving of the clip volume, so 75 becomes 37.
        activity.player.setVolume(activity.music.volume / 2);
        // Milliseconds to seconds: 15000 becomes 15.0.
        activity.player.throttledSeek(time * 0.001);
    }

    /** Moves the player's volume from `from` to `to` (the clip's volume scale) over ms. */
    public static void fadeVolume(ClipActivity activity, int from, int to, long ms) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ms);
        // The listener is picked by direction: a rising ramp uses one class, and a falling or flat
        // ramp uses the other.
        animator.addUpdateListener(from < to ? new ClipPlayheadAnimatorListener(activity) : new ClipPlayheadAnimatorCopyListener(activity));
        animator.start();
    }

    /** Turns the fade-in off, or on at 1 s. */
    public static void toggleFadeIn(ClipActivity activity) {
        // Any positive length switches off, so a 3 s fade set in the dialog goes to 0, not to 1 s.
        activity.music.fadeInDuration = activity.music.fadeInDuration > 0 ? 0 : 1000;
        showFades(activity);
    }

    /** Turns the fade-out off, or on at 1 s. */
    public static void toggleFadeOut(ClipActivity activity) {
        activity.music.fadeOutDuration = activity.music.fadeOutDuration > 0 ? 0 : 1000;
        showFades(activity);
    }

    public static void showFades(ClipActivity activity) {
        activity.binding.fadeInSwitch.setSelected(activity.music.fadeInDuration > 0);
        // Integer division shows whole seconds, so 1500 ms reads "1s".
        activity.binding.fadeInText.setText(activity.music.fadeInDuration / 1000 + "s");
        activity.binding.fadeOutSwitch.setSelected(activity.music.fadeOutDuration > 0);
        activity.binding.fadeDurationText.setText(activity.music.fadeOutDuration / 1000 + "s");
    }

    /** A fade-out still to come is started, and this runs again once it is over; else the preview stops. */
    private boolean endPreview(boolean fading, Runnable again) {
        // Ramps from the clip volume to 0 over the fade length and re-posts the same runnable
        // after that time. By then the flag is false, so that run cancels the play line.
        if (fading) {
            fadeVolume(this, music.volume, 0, music.fadeOutDuration);
            handler.postDelayed(again, music.fadeOutDuration);
        } else if (playLineAnimator != null) {
            playLineAnimator.cancel();
        }
        return false;
    }

    /** Deletes a range that starts at 0: what is left is the part after it. */
    public void deleteHead() {
        // The copy starts at the range end, so it describes only the part after the range. It goes
        // straight to outputPath because nothing needs joining.
        Music tail = new Music(music.path, music.name, music.duration);
        tail.startTime = music.endTime;
        RxFFmpegInvoke.getInstance().runCommandRxJava(AudioCommandBuilder.buildCutArgs(tail, false, outputPath))
                .subscribe(new ClipSaveSubscriber(this));
    }

    /** Deleting a middle range: step 2 writes the part after it, step 3 joins both parts. */
    public void exportNextSegment() {
        // The first call for a given dialog writes the part after the range and records that
        // dialog. The next call with the same dialog joins the parts, so a run with a new dialog
        // starts at step 2 again. tempPath must already hold the part before the range.
        if (tailDialog != progressDialog) {
            tailDialog = progressDialog;
            progressDialog.setTitleText("删除中（2/3）");
            Music tail = new Music(music.path, music.name, music.duration);
            tail.startTime = music.endTime;
            RxFFmpegInvoke.getInstance().runCommandRxJava(AudioCommandBuilder.buildCutArgs(tail, false, tailPath))
                    .subscribe(new ClipExportSubscriber(this, tailPath));
        } else {
            progressDialog.setTitleText("删除中（3/3）");
            // The head goes first and the tail second, so the joined file keeps the original order
            // without the range.
            RxFFmpegInvoke.getInstance().runCommandRxJava(AudioCommandBuilder.buildConcatArgs(Arrays.asList(tempPath, tailPath), outputPath))
                    .subscribe(new ClipSaveSubscriber(this));
        }
    }

    /** The trimmed range is written. */
    public static void exportFinished(ClipActivity activity) {
        onSaveFinished(activity);
    }

    /** The result is written: opens the result screen on it; the next result gets a new name. */
    public static void onSaveFinished(ClipActivity activity) {
        dismissProgress(activity);
        // Both cache parts are removed after every save, including a trim or head delete that
        // never wrote them.
        FileUtils.delete(activity.tempPath);
        FileUtils.delete(activity.tailPath);
        // The length is read from the written file rather than worked out from the range.
        DoneActivity.start(activity, new Music(activity.outputPath, FileUtils.getFileNameNoExtension(activity.outputPath),
                TimeFormatter.getDuration(activity.outputPath)));
        // A fresh timestamped name keeps the next save from overwriting the file just opened.
        activity.outputPath = activity.newOutputPath();
    }

    public static void showExportError(ClipActivity activity) {
        dismissProgress(activity);
        FileUtils.delete(activity.tempPath);
        FileUtils.delete(activity.tailPath);
        Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
    }

    private static void dismissProgress(ClipActivity activity) {
        // Dismissing a dialog of a finishing or destroyed activity can throw, so it is skipped
        // then.
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    private String newOutputPath() {
        // For an input ".../song.wav", this gives outputDir + "song_" + timestamp + ".wav".
        return outputDir + FileUtils.getFileNameNoExtension(music.path) + "_" + TimeFormatter.timestamp() + "." + extension;
    }
}
