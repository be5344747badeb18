/*
 * Keeps the tracks to merge in one ArrayList shared by the adapter and three fields. Dragging
 * reorders it through MergeDragListener, and picked audio is appended in onActivityResult; these
 * then call refreshViews, which pauses and recomputes the total length. play turns the seek bar
 * position, counted in ms across all tracks, into a track index and offset. It opens a
 * WLMusicPlayer there and animates across the bar for the remaining total time. pause cancels that
 * animation and pauses both players, and stopPlay also releases them.
 */
package studio.britefen.audioedit.activity.fun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMergeBinding;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.adapter.MergeAdapter;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.dialog.ProgressDialog;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;
import util.TimeFormatter;

/**
 * Merge screen ("musicList" extra): the tracks in the order they are joined, reordered by dragging,
 * with added audio and silence; the preview plays them one after another.
 */
public class MergeActivity extends AppCompatActivity {

    /**
     * The list travels as the Parcelable ArrayList extra "musicList", which onCreate reads back.
     */
    public static void start(Activity activity, ArrayList<Music> musics) {
        Intent intent = new Intent(activity, MergeActivity.class);
        intent.putParcelableArrayListExtra("musicList", musics);
        activity.startActivity(intent);
    }

    public ActivityMergeBinding binding;
    public MergeAdapter adapter;
    /** The tracks in merge order; items and musics are the same list. */
    public ArrayList<Music> musicList;
    public List<Music> items;
    public List<Music> musics;
    /** The preview plays track currentIndex on player; the next track is loaded on nextPlayer. */
    public WLMusicPlayer player;
    public WLMusicPlayer nextPlayer;
    /**
     * True from play until pause; onPause and refreshViews check it.
     */
    public boolean playing;
    public boolean editing;
    public int currentIndex;
    /**
     * The sum of every track's duration in ms; the seek bar and play both measure against it.
     */
    public long totalDuration;
    public String outputDir;
    public String outputPath;
    /** outputPath's name before any counter; later merges are numbered on it. */
    public String outputName;
    public String extension = "mp3";
    public ProgressDialog progressDialog;
    // Moves "translationX" across the seek bar's width over the time left.
    private ValueAnimator playAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicList = getIntent().getParcelableArrayListExtra("musicList");
        // The adapter gets musicList too, so an add through any reference shows after a notify.
        items = musicList;
        musics = musicList;
        binding = new ActivityMergeBinding(getLayoutInflater());
        setContentView(binding.root);
        outputDir = getFilesDir().getAbsolutePath() + "/Merge/";
        FileUtils.createOrExistsDir(outputDir);
        // The name is a fixed prefix plus a timestamp.
        outputName = "合并_" + TimeFormatter.timestamp();
        outputPath = outputDir + outputName + "." + extension;

        adapter = new MergeAdapter(this, musicList, new MergeItemListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        MergeDragListener dragListener = new MergeDragListener(this);
        // Up and down drags only. The swipe flags are 0, so onSwiped is never called.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                    @NonNull RecyclerView.ViewHolder to) {
                // Returning true tells ItemTouchHelper each move was applied, so dragging goes on
                // past the next row.
                dragListener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs once when the dragged row is released, after every onMove of that drag.
                super.clearView(recyclerView, viewHolder);
                dragListener.onDragEnd();
            }
        }).attachToRecyclerView(binding.recyclerView);

        binding.closeButton.setOnClickListener(new MergeCloseListener(this));
        binding.mergeButton.setOnClickListener(new MergeClickListener(this));
        binding.addAudioButton.setOnClickListener(new MergeAddAudioListener(this));
        binding.addBlankButton.setOnClickListener(new MergeBlankAudioListener(this));
        binding.playButton.setOnClickListener(new MergePlayToggleListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new MergeSeekBarListener(this));
        binding.currentTimeText.setText(TimeFormatter.formatTime(0));
        refreshViews();
    }

    /** An audio picked with SelectAudioActivity joins the end of the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a result without "music" leave the list as it
        // was.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            Music music = data.getParcelableExtra("music");
            if (music != null) {
                musicList.add(music);
                adapter.notifyDataSetChanged();
                refreshViews();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playing) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
    }

    /** Total length, seek bar range and merge button after the list changed. */
    public void refreshViews() {
        // The track offsets and animation range come from the old list, so the preview stops
        // first.
        if (playing) {
            pause();
        }
        totalDuration = 0;
        for (Music music : musicList) {
            totalDuration += music.duration;
        }
        binding.seekBar.setMax((int) totalDuration);
        binding.totalTimeText.setText(TimeFormatter.formatTime(totalDuration));
        // Merging is marked available only with two or more tracks.
        binding.mergeButton.setSelected(musicList.size() > 1);
    }

    public void finishEditing() {
        editing = false;
    }

    /** Plays the tracks from the seek bar's position on. */
    public void play() {
        // Each play starts from new players.
        releasePlayers();
        long progress = Math.min(binding.seekBar.getProgress(), totalDuration);
        // A position at or past the end restarts from 0.
        if (progress >= totalDuration) {
            progress = 0;
        }
        long start = 0;
        currentIndex = 0;
        // Walks past whole tracks. For durations 30000, 20000 and 40000 with progress 42000, it
        // skips track 0 (start 30000) and stops at index 1 with offset 12000. A position exactly
        // at 30000 also lands on track 1 at 0. The size - 1 bound keeps the index on the last
        // track.
        while (currentIndex < musics.size() - 1 && start + musics.get(currentIndex).duration <= progress) {
            start += musics.get(currentIndex).duration;
            currentIndex++;
        }
        Music current = musics.get(currentIndex);
        // A copy, so the list's own Music keeps its startTime.
        Music from = new Music(current.path, current.name, current.duration);
        from.startTime = progress - start;
        player = new WLMusicPlayer(from, false, new MergeMusicPlayerListener(this, from));

        playing = true;
        binding.playButton.setImageResource(R.drawable.ic_stop);
        // The track width is taken as the screen width minus 30 dp.
        float width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0F);
        playAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("translationX",
                totalDuration == 0 ? width : width * progress / totalDuration, width));
        // Real time left, here 90000 - 42000 = 48000 ms.
        playAnimator.setDuration(totalDuration - progress);
        playAnimator.setInterpolator(new LinearInterpolator());
        playAnimator.addUpdateListener(new MergeScrollAnimatorListener(this));
        playAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a natural end gets here, which stops the preview and rewinds the bar to 0.
                pause();
                binding.seekBar.setProgress(0);
            }
        });
        playAnimator.start();
    }

    public void pause() {
        playing = false;
        binding.playButton.setImageResource(R.drawable.ic_play);
        if (playAnimator != null) {
            // Listeners go before cancel, so a manual pause does not run the end listener's
            // rewind.
            playAnimator.removeAllListeners();
            playAnimator.removeAllUpdateListeners();
            playAnimator.cancel();
            // Nulling it makes a second pause skip the animator.
            playAnimator = null;
        }
        if (player != null && player.started) {
            player.pause();
        }
        if (nextPlayer != null && nextPlayer.started) {
            nextPlayer.pause();
        }
    }

    public void stopPlay() {
        pause();
        releasePlayers();
    }

    private void releasePlayers() {
        if (player != null) {
            player.release();
            // Nulled after release, so repeated calls, as from play then stopPlay, skip a player
            // already freed.
            player = null;
        }
        if (nextPlayer != null) {
            nextPlayer.release();
            nextPlayer = null;
        }
    }
}
