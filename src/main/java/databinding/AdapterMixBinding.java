/*
 * Holds the views of one track row, passed in ready-made: play, add and cut icons; delay, name and
 * volume labels; and a volume seek bar. Nothing is inflated or looked up here, and the constructor
 * only keeps the references.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_mix (one track of the mixing screen).
 */
public final class AdapterMixBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivPlay;
    public final ImageView ivAdd;
    public final ImageView ivCut;
    public final TextView tvDelay;
    public final TextView tvName;
    public final TextView tvVolume;
    public final SeekBar volumeSeekBar;

    /**
     * Three TextViews follow one another, so swapping tvDelay, tvName or tvVolume at a call site
     * still compiles but binds the wrong label.
     */
    public AdapterMixBinding(LinearLayout root, ImageView ivPlay, ImageView ivAdd, ImageView ivCut,
            TextView tvDelay, TextView tvName, TextView tvVolume, SeekBar volumeSeekBar) {
        this.root = root;
        this.ivPlay = ivPlay;
        this.ivAdd = ivAdd;
        this.ivCut = ivCut;
        this.tvDelay = tvDelay;
        this.tvName = tvName;
        this.tvVolume = tvVolume;
        this.volumeSeekBar = volumeSeekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
