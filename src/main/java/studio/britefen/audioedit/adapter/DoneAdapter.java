/*
 * Lists finished Music items. Each row has a play button, a seek bar, start and end time labels,
 * and actions for rename, share, clip, merge and set ring. All rows share one WLMusicPlayer held
 * in the player field, and playingPosition marks the row whose playback display must not be reset
 * on rebind. playOrSeek builds the player on first use and otherwise seeks it. startPlayer always
 * replaces the player, and pausePlayer pauses it only after it has started. Each row's click and
 * seek-bar listener objects receive this adapter, so they can read and change these shared fields.
 */
package studio.britefen.audioedit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemDoneBinding;
import util.TimeFormatter;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import studio.britefen.audioedit.R;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.wlmusic.WLMusicPlayer;

public class DoneAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Music> musics = new ArrayList<>();
    public Listener listener;
    /**
     * playingPosition starts at -1, which matches no row. Until it is changed, every bound row
     * gets the play icon, a zero start time and zero progress.
     */
    public DoneViewHolder playingHolder = null;
    public int playingPosition = -1;

    public DoneAdapter(Context context, List<Music> items, Listener listener) {
        this.context = context;
        this.musics = items;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_done, parent, false);
        // The views are looked up in a fixed order, and missingId is updated before each lookup.
        // The exception therefore names the first of the nine required views that is missing.
        int missingId = R.id.iv_play;
        ImageView playView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
        if (playView != null) {
            missingId = R.id.ll_clip;
            LinearLayout clipLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_clip);
            if (clipLayout != null) {
                missingId = R.id.ll_merge;
                LinearLayout mergeLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_merge);
                if (mergeLayout != null) {
                    missingId = R.id.ll_set_ring;
                    LinearLayout setRingLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_set_ring);
                    if (setRingLayout != null) {
                        missingId = R.id.ll_share;
                        LinearLayout shareLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_share);
                        if (shareLayout != null) {
                            missingId = R.id.playSeekBar;
                            SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, R.id.playSeekBar);
                            if (seekBar != null) {
                                missingId = R.id.rl_input_name;
                                RelativeLayout inputNameLayout = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl_input_name);
                                if (inputNameLayout != null) {
                                    missingId = R.id.tv_end_time;
                                    TextView endTimeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_end_time);
                                    if (endTimeView != null) {
                                        missingId = R.id.tv_name;
                                        TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
                                        if (nameView != null) {
                                            missingId = R.id.tv_start_time;
                                            TextView startTimeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_start_time);
                                            if (startTimeView != null) {
                                                // The inflated root is cast to LinearLayout, so
                                                // R.layout.adapter_done must have a LinearLayout at
                                                // its root or a ClassCastException is thrown here.
                                                ItemDoneBinding binding = new ItemDoneBinding((LinearLayout) view, playView, clipLayout,
                                                        mergeLayout, setRingLayout, shareLayout, seekBar, inputNameLayout,
                                                        endTimeView, nameView, startTimeView);
                                                DoneViewHolder doneViewHolder = new DoneViewHolder(binding);
                                                return doneViewHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here: a null musics list throws when
        // RecyclerView asks for the count.
        return musics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DoneViewHolder doneViewHolder = (DoneViewHolder) holder;
        Music item = musics.get(position);
        doneViewHolder.binding.tvName.setText(item.name);
        // Only non-playing rows are reset. The playing row keeps its current icon, elapsed time
        // and progress, so a rebind while playback runs does not blank its display.
        if(position != playingPosition) {
            doneViewHolder.binding.ivPlay.setImageResource(R.drawable.ic_play);
            doneViewHolder.binding.tvStartTime.setText(TimeFormatter.formatTime(0.0F));
            doneViewHolder.binding.playSeekBar.setProgress(0);
        }
        // The end label and the seek bar range both come from item.duration. The cast truncates
        // fractions, so a duration of 12345.7 gives a max of 12345, and seek-bar progress is in
        // the same units as duration.
        doneViewHolder.binding.tvEndTime.setText(TimeFormatter.formatTime(item.duration));
        doneViewHolder.binding.playSeekBar.setMax((int) item.duration);

        // New listener objects are created on every bind and replace the previous ones. Each
        // captures this bind's position, item and holder, so a recycled holder never reports its
        // old row.
        doneViewHolder.binding.ivPlay.setOnClickListener(new DoneItemClickListener(this, position, item, doneViewHolder));
        doneViewHolder.binding.playSeekBar.setOnSeekBarChangeListener(new DoneSeekBarListener(this, doneViewHolder, position, item));
        doneViewHolder.binding.rlInputName.setOnClickListener(new DoneItemEClickListener(this, position));
        doneViewHolder.binding.llShare.setOnClickListener(new DoneItemDClickListener(this, position));
        doneViewHolder.binding.llClip.setOnClickListener(new DoneItemAClickListener(this, position));
        doneViewHolder.binding.llMerge.setOnClickListener(new DoneItemBClickListener(this, position));
        doneViewHolder.binding.llSetRing.setOnClickListener(new DoneItemCClickListener(this, position));
    }

    public static class DoneViewHolder extends RecyclerView.ViewHolder {
        public ItemDoneBinding binding;
        public DoneViewHolder(@NonNull ItemDoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }



    /**
     * One player serves the whole list, so only one track can play at a time. It is null until
     * playOrSeek or startPlayer creates it.
     */
    public WLMusicPlayer player;

    // Creates the player on first use, otherwise seeks the existing one.
    static public void playOrSeek(final DoneAdapter adapter, Music music, long seek) {
        boolean isPlay = true;
        if(adapter.player == null) {
            if (adapter.player != null) {
                adapter.player.release();
            }
            // The constructor receives only the track and isPlay set to true. The seek offset
            // reaches the new player only through DonePlayerListener, together with the adapter
            // and the track.
            adapter.player = new WLMusicPlayer(music, isPlay, new DonePlayerListener(adapter, seek, music));
        } else {
            // The seek value is scaled by 0.001 before it is passed on; for example, a seek of
            // 15000 becomes 15.0.
            adapter.player.throttledSeek(seek * 0.001);
        }
    }

    /**
     * Unlike playOrSeek, this method discards any existing player first, so the new track always
     * starts with a freshly built player, and at most one player is held after the call.
     */
    static public void startPlayer(final DoneAdapter adapter, Music music, long seek) {
        boolean isPlay = true;
        if (adapter.player != null) {
            adapter.player.release();
        }
        adapter.player = new WLMusicPlayer(music, isPlay, new DonePlayerListener(adapter, seek, music));
    }

    public void pausePlayer() {
        // Nothing happens when there is no player or when it has not yet reported started.
        if (player != null && player.started) {
            player.pause();
        }
    }

    /**
     * Each method receives the row position; the DoneItem*ClickListener objects set in
     * onBindViewHolder each get this adapter and that position.
     */
    public interface Listener {
        void onShareClick(int pos);

        void onRenameClick(int pos);

        void onClipClick(int pos);

        void onMergeClick(int pos);

        void onSetRingClick(int pos);
    }
}
