/*
 * Shows one row per MixTrack in a MixingActivity, with the track's file name and its delay
 * formatted as a time. Each row wires a volume seek bar, cut and add icons, a tappable delay label
 * and a play icon to listener objects. All of them get this adapter and the track, and all but
 * play also get the holder and bind-time position, so they can update the track and that row's
 * views directly. onCreateViewHolder checks each child of adapter_mix before building an
 * AdapterMixBinding held by MixViewHolder.
 */
package studio.britefen.audioedit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import databinding.AdapterMixBinding;
import model.MixTrack;
import studio.britefen.audioedit.R;
import studio.britefen.audioedit.activity.fun.MixingActivity;
import util.TimeFormatter;
import views.ViewFinder;

public class MixAdapter extends RecyclerView.Adapter {
    /**
     * Callbacks for volume and delay edits and for the cut and add actions; add takes a request
     * code.
     */
    public static interface Listener {
        void onVolumeChange(int volume);
        void onDelayChange(long delay);
        void onCutClick();
        void onAddClick(int requestCode);
    }

    public MixingActivity activity;
    /**
     * The initial empty list is replaced by the constructor argument and kept by reference.
     */
    public List<MixTrack> items = new ArrayList<MixTrack>();
    public Listener listener;

    public MixAdapter(MixingActivity activity, List<MixTrack> items, Listener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Unlike a null check, this requires items to be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MixViewHolder viewHolder = (MixViewHolder) holder;
        MixTrack track = items.get(position);
        viewHolder.binding.tvName.setText(FileUtils.getFileName(track.music.path));
        // The track's delay is passed to formatTime as stored, so the label shows the value from
        // bind time until the row is rebound or a listener updates it.
        viewHolder.binding.tvDelay.setText(TimeFormatter.formatTime(track.delay));

        // All listeners are replaced on every bind, so a recycled holder never keeps callbacks for
        // its former track or position.
        viewHolder.binding.volumeSeekBar.setOnSeekBarChangeListener(
            new MixVolumeSeekBarListener(this, track, viewHolder, position));
        viewHolder.binding.ivCut.setOnClickListener(new
            MixDelayMinusClickListener(this, track, viewHolder, position));
        viewHolder.binding.ivAdd.setOnClickListener(new
            MixDelayPlusClickListener(this, track, viewHolder, position));
        viewHolder.binding.tvDelay.setOnClickListener(new
            MixDelayDialogClickListener(this, track, viewHolder, position));

        // The play listener gets only this adapter and the track, not a position or holder.
        viewHolder.binding.ivPlay.setOnClickListener(new
            MixItemClickListener(this, track));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mix, parent, false);
        // Look up each child view by id; a missing one is reported by its resource name.
        int missingId = R.id.ic_play;
        // missingId is moved forward before each lookup, so the exception names the first child
        // that was absent.
        ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.ic_play);
        if (ivPlay != null) {
            missingId = R.id.iv_add;
            ImageView ivAdd = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_add);
            if (ivAdd != null) {
                missingId = R.id.iv_cut;
                ImageView ivCut = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_cut);
                if (ivCut != null) {
                    missingId = R.id.tv_delay;
                    TextView tvDelay = (TextView) ViewFinder.findChildViewById(view, R.id.tv_delay);
                    if (tvDelay != null) {
                        missingId = R.id.tv_name;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
                        if (tvName != null) {
                            missingId = R.id.tv_volume;
                            TextView tvVolume = (TextView) ViewFinder.findChildViewById(view, R.id.tv_volume);
                            if (tvVolume != null) {
                                missingId = R.id.volumeSeekBar;
                                SeekBar volumeSeekBar = (SeekBar) ViewFinder.findChildViewById(view, R.id.volumeSeekBar);
                                if (volumeSeekBar != null) {
                                    // The layout root is cast to LinearLayout; a different root
                                    // type fails here with ClassCastException.
                                    AdapterMixBinding binding = new AdapterMixBinding((LinearLayout) view,
                                            ivPlay, ivAdd, ivCut, tvDelay, tvName, tvVolume, volumeSeekBar);
                                    return new MixViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class MixViewHolder extends RecyclerView.ViewHolder {
        public AdapterMixBinding binding;

        public MixViewHolder(AdapterMixBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
