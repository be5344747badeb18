/*
 * Builds an audio mix from the tracks passed in the intent and any picked later. Each track gets a
 * MixTrack row and a WLMusicPlayer at the same index of `tracks` and `players`. startPlayback
 * pauses everything, then starts the players whose span covers the seek position. A linear
 * ValueAnimator then moves the seek bar one unit per millisecond up to totalDuration.
 * pausePlayback undoes all of this. mix hands the shared track list to a MixingManager, which
 * works through the tracks starting at index 0.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivityKt;

import java.util.ArrayList;
import java.util.List;

import app.audio.ActionGuard;
import databinding.ActivityMixingBinding;
import license.UserLicense;
import model.MixTrack;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.adapter.MixAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.manager.MixingCancelListener;
import studio.britefen.audioedit.manager.MixingManager;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * Mix screen ("musicList" extra): one row per track with its volume and delay; the preview plays
 * every track from its delay on, and MixingManager writes the mix.
 */
public class MixingActivity extends AppCompatActivity {

    public ActivityMixingBinding binding;
    public MixAdapter adapter;
    /**
     * Shared with the adapter and MixingManager. It must stay the same length and order as
     * `players`, which is why addTrack appends to both.
     */
    public List<MixTrack> tracks = new ArrayList<>();
    /** One preview player per track, in the same order. */
    public List<WLMusicPlayer> players = new ArrayList<>();
    /** Moves the seek bar while the preview plays; discAnimator turns the disc meanwhile. */
    public ValueAnimator playAnimator;
    public ObjectAnimator discAnimator;
    /**
     * Length of the mix in milliseconds, read as the seek bar's end and the mix length. It stays 0
     * until something assigns it.
     */
    public long totalDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityMixingBinding(getLayoutInflater());
        setContentView(binding.root);
        // The adapter holds this same `tracks` list, so additions show up after
        // notifyDataSetChanged rather than through a copy.
        adapter = new MixAdapter(this, tracks, new MixingAdapterListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // One full turn every 4000 ms, repeating until pausePlayback cancels it.
        discAnimator = ObjectAnimator.ofFloat(binding.discImage, "rotation", 0F, 360F);
        discAnimator.setDuration(4000);
        discAnimator.setRepeatCount(ValueAnimator.INFINITE);
        discAnimator.setInterpolator(new LinearInterpolator());
        binding.closeButton.setOnClickListener(new MixingCloseListener(this));
        binding.selectButton.setOnClickListener(new MixingSelectClickListener(this));
        binding.playButton.setOnClickListener(new MixingPlayToggleListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(this));
        binding.mixButton.setOnClickListener(v -> mix());
        binding.currentTimeText.setText(TimeFormatter.formatTime(0));
        binding.totalTimeText.setText(TimeFormatter.formatTime(0));
        // Each passed track is added in order, so the intent's list becomes indexes 0..n-1 of both
        // `tracks` and `players`.
        ArrayList<Music> musics = getIntent().getParcelableArrayListExtra("musicList");
        for (Music music : musics) {
            addTrack(music);
        }
    }

    /** An audio picked with SelectAudioActivity becomes a new track. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Music music = data.getParcelableExtra("music");
            if (music != null) {
                addTrack(music);
            }
        }
    }

    private void addTrack(Music music) {
        MixTrack track = new MixTrack();
        track.music = music;
        tracks.add(track);
        // Created right after the track is appended, so the player's index always equals the
        // track's index.
        players.add(new WLMusicPlayer(music, false, new MixingPlayerListener(this)));
        adapter.notifyDataSetChanged();
        // Fires the adapter's add callback for the new row. For example, the third track triggers
        // it with index 2.
        adapter.listener.onAddClick(tracks.size() - 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview, its animators and every started player.
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pausing first stops the animator and the players before each player is released.
        pausePlayback();
        for (WLMusicPlayer player : players) {
            player.release();
        }
    }

    /** Plays the mix from the seek bar's position to its end. */
    public static void startPlayback(MixingActivity activity) {
        // Cancels any running animator with its listeners, so a restart never leaves two animators
        // moving the seek bar.
        activity.pausePlayback();
        int position = activity.binding.seekBar.getProgress();
        // A bar at or past the end rewinds. For example, with totalDuration 30000 and progress
        // 30000, playback starts from 0.
        if (position >= activity.totalDuration) {
            position = 0;
            activity.binding.seekBar.setProgress(0);
        }
        for (int index = 0; index < activity.tracks.size(); index++) {
            MixTrack track = activity.tracks.get(index);
            // A track sounds at `position` when delay <= position < delay + duration. Its offset
            // is converted to seconds; for example, delay 2000 and position 5000 start it 3.0 s
            // in.
            if (position >= track.delay && position < track.delay + track.music.duration) {
                activity.updateTrackVolume(index, (position - track.delay) * 0.001, track.music.volume);
            }
        }
        // Runs from position to totalDuration over exactly the remaining milliseconds. For
        // example, 5000 to 30000 takes 25 s, so the bar tracks real time.
        activity.playAnimator = ValueAnimator.ofInt(position, (int) activity.totalDuration);
        activity.playAnimator.setDuration(activity.totalDuration - position);
        activity.playAnimator.setInterpolator(new LinearInterpolator());
        activity.playAnimator.addUpdateListener(animation -> activity.binding.seekBar.setProgress((int) animation.getAnimatedValue()));
        activity.playAnimator.addUpdateListener(new MixingAnimationUpdateListener(activity));
        // A natural end pauses everything. pausePlayback removes the listeners before cancel(),
        // because cancel() also fires onAnimationEnd and would otherwise call back into
        // pausePlayback.
        activity.playAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.pausePlayback();
            }
        });
        activity.playAnimator.start();
        activity.discAnimator.start();
        activity.binding.playButton.setImageResource(R.drawable.ic_stop);
    }

    /** Plays from the position the seek bar was just moved to. */
    public static void refreshProgress(MixingActivity activity) {
        startPlayback(activity);
    }

    /**
     * Starts track index's player at seconds into the track unless it already plays, and sets its
     * volume (the player takes half the track's 0..200 volume).
     */
    public void updateTrackVolume(int index, double seconds, int volume) {
        WLMusicPlayer player = players.get(index);
        // Only a prepared player that has not started is seeked (seekProgress in seconds) and
        // played. Players already playing keep their position and only get the new volume.
        if (!player.started && player.prepared) {
            player.seekProgress = seconds;
            player.nextRequested = true;
            player.play();
        }
        // Integer division halves the volume: 200 becomes 100, and 75 becomes 37.
        player.setVolume(volume / 2);
    }

    public void pausePlayback() {
        if (playAnimator != null) {
            playAnimator.removeAllListeners();
            playAnimator.removeAllUpdateListeners();
            playAnimator.cancel();
            playAnimator = null;
        }
        discAnimator.cancel();
        for (WLMusicPlayer player : players) {
            // Players that never started are skipped.
            if (player.started) {
                player.pause();
            }
        }
        binding.playButton.setImageResource(R.drawable.ic_play);
    }

    public void stopPlay() {
        pausePlayback();
    }

    /** Writes every track with its delay and volume, mixes them and opens the result. */
    public void mix() {
        pausePlayback();
        // Either check returns before any file work: first the guard, then a remaining count of 0
        // or less, which opens the subscription screen.
        if (UserLicense.needsGuard()) {
            ActionGuard.show(this);
            return;
        }
        if (UserLicense.getRemainingCount() <= 0) {
            VIPSubscriptionActivityKt.startVipActivity(this);
            return;
        }
        MixingManager manager = new MixingManager();
        manager.activity = this;
        // The manager gets this same list. trackCount is fixed at the size when mix is called, and
        // trackIndex starts at 0.
        manager.tracks = tracks;
        manager.trackIndex = 0;
        manager.trackCount = tracks.size();
        manager.duration = totalDuration;
        // The output folder is created before mixing starts.
        manager.outputDir = getFilesDir().getAbsolutePath() + "/Mixing/";
        FileUtils.createOrExistsDir(manager.outputDir);
        manager.listener = music -> DoneActivity.start(this, music);
        // Cancelling the progress dialog reaches this manager through MixingCancelListener.
        manager.progressDialog = new ProgressDialog(this, R.style.progress_dialog, new MixingCancelListener(manager));
        manager.progressDialog.show();
        manager.mixNextTrack();
    }
}
