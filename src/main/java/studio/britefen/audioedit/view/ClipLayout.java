/*
 * Builds an audio clip editor view. It inflates a layout, gathers its controls into one binding
 * object, and wires click and seek-bar listeners; each listener receives this same layout, so it
 * can reach the layout's shared public fields. The selected range lives in startTime and endTime,
 * and the two setters keep these in step with their labels and the selected-length text. Playback
 * goes through the player field: seekTo moves both the player and an animated play line, and pause
 * halts both. seekTo needs music to be set and the player prepared before it does anything.
 */
package studio.britefen.audioedit.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.text.DecimalFormat;

import databinding.ClipLayoutBinding;
import studio.britefen.audioedit.App;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

public class ClipLayout extends LinearLayout {

    /**
     * The pattern "0.00" formats to exactly two decimal places, so 1.5 becomes "1.50".
     */
    public DecimalFormat decimalFormat;
    public Music music;

    public ClipLayoutBinding binding;
    /**
     * 音乐开始时间
     */
    public long startTime = 0;
    /**
     * 音乐结束时间
     */
    public long endTime = 0;
    /**
     * 线程通信类
     */
    public Handler handler = new Handler();
    /**
     * 控制音乐播放的操作类
     */
    public WLMusicPlayer player;
    /**
     * 波形图路径
     */
    public String wavePicPath = "";
    /**
     * Animates the play line's translationX across the thumbnail. seekTo replaces it on each call,
     * and pause cancels it.
     */
    public ObjectAnimator lineAnimator;
    /**
     * seekTo passes half of this value to the player as the volume, so the default of 100 gives
     * 50.
     */
    public int scale = 100;
    /**
     * Holds this layout so that running it stops the player only if the player exists and is
     * playing.
     */
    public ClipLayout$PlayTicker playTicker = new ClipLayout$PlayTicker(this);
    public Listener listener;
    /**
     * seekTo divides the remaining line-animation time by this value, so 2.0 halves it and 0.5
     * doubles it.
     */
    public float speed = 1.0f;// 播放速度
    public int step = 1;
    public ObjectAnimator fadeAnimator;
    public ClipHelper helper;

    public ClipLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and then added by hand, so v is the
        // inflated root rather than this view, and every lookup below searches under v.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_clip, this, false);
        addView(v);

        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id naming the first
        // missing view and leaves binding null; only a full pass with every view found reaches the
        // assignment at the end of the block.
        views:
        {
            id = R.id.ic_speed_reset;
            ImageView icSpeedReset = ViewBindings.findChildViewById(v, id);
            if (icSpeedReset == null) {
                break views;
            }
            id = R.id.ic_volume_reset;
            ImageView icVolumeReset = ViewBindings.findChildViewById(v, id);
            if (icVolumeReset == null) {
                break views;
            }
            id = R.id.iv_audition;
            ImageView ivAudition = ViewBindings.findChildViewById(v, id);
            if (ivAudition == null) {
                break views;
            }
            id = R.id.iv_big;
            ImageView ivBig = ViewBindings.findChildViewById(v, id);
            if (ivBig == null) {
                break views;
            }
            id = R.id.iv_end_time_add;
            ImageView ivEndTimeAdd = ViewBindings.findChildViewById(v, id);
            if (ivEndTimeAdd == null) {
                break views;
            }
            id = R.id.iv_end_time_cut;
            ImageView ivEndTimeCut = ViewBindings.findChildViewById(v, id);
            if (ivEndTimeCut == null) {
                break views;
            }
            id = R.id.iv_lessent;
            ImageView ivLessent = ViewBindings.findChildViewById(v, id);
            if (ivLessent == null) {
                break views;
            }
            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(v, id);
            if (ivPlay == null) {
                break views;
            }
            id = R.id.iv_start_time_add;
            ImageView ivStartTimeAdd = ViewBindings.findChildViewById(v, id);
            if (ivStartTimeAdd == null) {
                break views;
            }
            id = R.id.iv_start_time_cut;
            ImageView ivStartTimeCut = ViewBindings.findChildViewById(v, id);
            if (ivStartTimeCut == null) {
                break views;
            }
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(v, id);
            if (ivThumbnail == null) {
                break views;
            }
            // The inflated root must be a LinearLayout, or this cast throws ClassCastException
            // before any of the later lookups run.
            LinearLayout root = (LinearLayout) v;
            id = R.id.playSeekBar;
            SeekBar playSeekBar = ViewBindings.findChildViewById(v, id);
            if (playSeekBar == null) {
                break views;
            }
            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(v, id);
            if (scrollView == null) {
                break views;
            }
            id = R.id.speedSeekBar;
            SeekBar speedSeekBar = ViewBindings.findChildViewById(v, id);
            if (speedSeekBar == null) {
                break views;
            }
            id = R.id.thumbnailView;
            ScrollThumbnailView thumbnailView = ViewBindings.findChildViewById(v, id);
            if (thumbnailView == null) {
                break views;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(v, id);
            if (tvCancel == null) {
                break views;
            }
            id = R.id.tv_clip_time;
            TextView tvClipTime = ViewBindings.findChildViewById(v, id);
            if (tvClipTime == null) {
                break views;
            }
            id = R.id.tv_cutter_play_time;
            TextView tvCutterPlayTime = ViewBindings.findChildViewById(v, id);
            if (tvCutterPlayTime == null) {
                break views;
            }
            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(v, id);
            if (tvDone == null) {
                break views;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(v, id);
            if (tvEndTime == null) {
                break views;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(v, id);
            if (tvName == null) {
                break views;
            }
            id = R.id.tv_play_end_time;
            TextView tvPlayEndTime = ViewBindings.findChildViewById(v, id);
            if (tvPlayEndTime == null) {
                break views;
            }
            id = R.id.tv_play_start_time;
            TextView tvPlayStartTime = ViewBindings.findChildViewById(v, id);
            if (tvPlayStartTime == null) {
                break views;
            }
            id = R.id.tv_set_play_end_time;
            TextView tvSetPlayEndTime = ViewBindings.findChildViewById(v, id);
            if (tvSetPlayEndTime == null) {
                break views;
            }
            id = R.id.tv_set_play_start_time;
            TextView tvSetPlayStartTime = ViewBindings.findChildViewById(v, id);
            if (tvSetPlayStartTime == null) {
                break views;
            }
            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(v, id);
            if (tvSpeed == null) {
                break views;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(v, id);
            if (tvStartTime == null) {
                break views;
            }
            id = R.id.tv_volume;
            TextView tvVolume = ViewBindings.findChildViewById(v, id);
            if (tvVolume == null) {
                break views;
            }
            id = R.id.v_play_line;
            View vPlayLine = ViewBindings.findChildViewById(v, id);
            if (vPlayLine == null) {
                break views;
            }
            id = R.id.volumeSeekBar;
            SeekBar volumeSeekBar = ViewBindings.findChildViewById(v, id);
            if (volumeSeekBar == null) {
                break views;
            }
            // The same root object is passed in two argument positions, as the binding
            // constructor's first and thirteenth parameters.
            binding = new ClipLayoutBinding(root, icSpeedReset, icVolumeReset, ivAudition, ivBig,
                    ivEndTimeAdd, ivEndTimeCut, ivLessent, ivPlay, ivStartTimeAdd,
                    ivStartTimeCut, ivThumbnail, root, playSeekBar, scrollView,
                    speedSeekBar, thumbnailView, tvCancel, tvClipTime, tvCutterPlayTime,
                    tvDone, tvEndTime, tvName, tvPlayEndTime, tvPlayStartTime,
                    tvSetPlayEndTime, tvSetPlayStartTime, tvSpeed, tvStartTime, tvVolume,
                    vPlayLine, volumeSeekBar);
        }
        // binding is null here only after a break, so id still holds the missing view's id, and
        // its resource name goes into the exception message.
        if (binding == null) {
            String resourceName = v.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        decimalFormat = new DecimalFormat("0.00");
        String path = "";
        // The app's external cache dir is used only when external storage is mounted and the dir
        // is non-null; otherwise path stays empty.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Utils.getApp().getExternalCacheDir();
            if (dir != null) {
                path = dir.getAbsolutePath();
            }
        }
        // When path is empty, the result is "/Merge/wavepic.png" at the filesystem root. The Merge
        // directory is not created here.
        wavePicPath = path + "/Merge/wavepic.png";

        // Every listener receives this same layout instance, so each can reach player, binding,
        // startTime, endTime and the other public fields.
        binding.ivLessent.setOnClickListener(new LessenClickListener(this));
        binding.ivBig.setOnClickListener(new BigClickListener(this));
        binding.playSeekBar.setOnSeekBarChangeListener(new PlaySeekBarChangeListener(this));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarChangeListener(this));
        binding.icVolumeReset.setOnClickListener(new VolumeResetClickListener(this));
        binding.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarChangeListener(this));
        binding.icSpeedReset.setOnClickListener(new SpeedResetClickListener(this));
        binding.tvSetPlayStartTime.setOnClickListener(new SetPlayStartTimeClickListener(this));
        binding.tvSetPlayEndTime.setOnClickListener(new SetPlayEndTimeClickListener(this));
        binding.ivStartTimeCut.setOnClickListener(new StartTimeCutClickListener(this));
        binding.ivStartTimeAdd.setOnClickListener(new StartTimeAddClickListener(this));
        binding.ivEndTimeCut.setOnClickListener(new EndTimeCutClickListener(this));
        binding.ivEndTimeAdd.setOnClickListener(new EndTimeAddClickListener(this));
        binding.tvStartTime.setOnClickListener(new StartTimeClickListener(this));
        binding.tvEndTime.setOnClickListener(new EndTimeClickListener(this));
        binding.ivAudition.setOnClickListener(new AuditionClickListener(this));
        binding.ivPlay.setOnClickListener(new PlayClickListener(this));
        binding.tvCancel.setOnClickListener(new CancelClickListener(this));
        binding.tvDone.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        // player is null until something assigns it, so the guard keeps pause from throwing before
        // playback is set up.
        if (player != null) {
            player.pause();
        }
        // Cancelling freezes the play line where it is, so it stops moving while the audio is
        // paused.
        if (lineAnimator != null && lineAnimator.isStarted()) {
            lineAnimator.cancel();
        }
    }

    /**
     * seek所选区间音乐
     *
     * @param time 播放时间
     */
    public static void seekTo(ClipLayout layout, long time) {
        // A null player and an unprepared player get the same long toast. In both cases the call
        // returns without moving the seek bar, the line or the audio.
        if (layout.player == null) {
            Toast.makeText(App.instance, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }
        if (!layout.player.isPrepared) {
            Toast.makeText(App.instance, "播放器正在准备中...", Toast.LENGTH_LONG).show();
            return;
        }

        // time is in milliseconds and is cast to int for the seek bar. The line's start position
        // below is read back from this progress, not from time.
        layout.binding.playSeekBar.setProgress((int) time);
        // The old animator is cancelled first, so it cannot keep moving the line alongside the new
        // one.
        if (layout.lineAnimator != null && layout.lineAnimator.isStarted()) {
            layout.lineAnimator.cancel();
        }
        // The start x scales the progress into the thumbnail width and the end is the full width.
        // For example, with a duration of 60000, a contentWidth of 1200 and a progress of 15000,
        // the line runs from 300 to 1200.
        layout.lineAnimator = ObjectAnimator.ofFloat(layout.binding.vPlayLine, "translationX",
                layout.binding.playSeekBar.getProgress() * layout.binding.thumbnailView.contentWidth / (layout.music.duration * 1.0f),
                layout.binding.thumbnailView.contentWidth);
        // The duration is the remaining time divided by speed. With the numbers above, 60000 minus
        // 15000 gives 45000 ms at speed 1.0, or 22500 ms at speed 2.0.
        layout.lineAnimator.setDuration((long) ((layout.music.duration - layout.binding.playSeekBar.getProgress()) / layout.speed));
        layout.lineAnimator.setInterpolator(new LinearInterpolator());
        layout.lineAnimator.addUpdateListener(new PlayLineUpdateListener(layout));
        layout.lineAnimator.start();

        if (layout.player != null) {
            // Integer division halves scale, so 100 gives 50 and 101 also gives 50.
            layout.player.setVolume(layout.scale / 2);
            // Converts milliseconds to seconds for the player, so 15000 becomes 15.0.
            layout.player.seek(time * 0.001D);
        }
    }

    public interface AnimListener {
        void start();
    }

    public interface ToPlayLineAnimListener {
        void onPlayLineAnim();
    }

    /**
     * Callback for the cancel and done actions, stored by setListener. It stays null until
     * setListener is called.
     */
    public interface Listener {
        void onCancel();

        void onDone();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 设置音乐开始播放时间
     *
     * @param startTime 开始播放时间
     */
    public final void setStartTime(long startTime) {
        // The field is set first because the selected-length text below is computed from it.
        this.startTime = startTime;
        binding.tvStartTime.setText(TimeFormatter.formatTime(startTime));

        // The selected length is endTime minus startTime. For example, a start of 5000 and an end
        // of 20000 pass 15000 to formatTime.
        binding.tvClipTime.setText("已选：" + TimeFormatter.formatTime(endTime - startTime));
    }

    /**
     * 设置音乐结束播放时间
     *
     * @param endTime 结束播放时间
     */
    public final void setEndTime(long endTime) {
        // The field is set first so the selected-length text below uses the new end.
        this.endTime = endTime;
        binding.tvEndTime.setText(TimeFormatter.formatTime(endTime));

        binding.tvClipTime.setText("已选：" + TimeFormatter.formatTime(this.endTime - startTime));
    }
}
