/*
 * Shows every audio asset as a waveform inside one RecyclerView item, whose TrackViewFrameLayout
 * holds one WaveMasterTrackView per asset. setAssets replaces the asset list and asks for a
 * rebind. onBindViewHolder then matches child views to assets by uuid: it removes children whose
 * asset is gone, inserts views for new assets at the asset's index, and finally points each child
 * at the asset in its position and refreshes it.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaveTrackRecyclerViewAdapter extends RecyclerView.Adapter {

    private final WeakReference<AudioEditViewModel> listenerRef;

    private Activity activity;

    private CopyOnWriteArrayList<HAEAudioAsset> assets = new CopyOnWriteArrayList<>();

    /**
     * Holds what the weak reference returned during construction; this is the view model handed to
     * every layout and track view created here.
     */
    private final AudioEditViewModel listener;

    public WaveTrackRecyclerViewAdapter(Activity activity, AudioEditViewModel listener) {
        this.activity = activity;
        this.listenerRef = new WeakReference<>(listener);
        this.listener = this.listenerRef.get();
    }

    /**
     * Clears before adding, so repeated calls replace the list instead of appending to it;
     * notifyDataSetChanged then rebinds the single item.
     */
    public void setAssets(List<HAEAudioAsset> assets) {
        this.assets.clear();
        this.assets.addAll(assets);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every child is cast to WaveMasterTrackView, so this layout must hold only views of that
        // type.
        TrackViewFrameLayout vg = (TrackViewFrameLayout) holder.itemView;
        List<Integer> removeList = null;
        // indexes of assets that still need a WaveMasterTrackView
        List<Integer> indexList = null;
        // First pass collects asset positions that have no child with the same uuid; for assets
        // [A,B,C] and children [A,C] it yields [1].
        if (this.assets.size() > 0) {
            indexList = new ArrayList<>();
            for (int j = 0; j < this.assets.size(); j++) {
                HAEAsset asset = this.assets.get(j);
                if (asset != null) {
                    int index = j;
                    for (int k = 0; k < vg.getChildCount(); k++) {
                        WaveMasterTrackView childView = (WaveMasterTrackView) vg.getChildAt(k);
                        if (asset.getUuid().equals(childView.getUuid())) {
                            index = -1;
                            break;
                        }
                    }
                    if (index >= 0 && !indexList.contains(index)){
                        indexList.add(index);
                    }
                }
            }
        }
        // Second pass collects child positions whose uuid matches no asset; for children [A,X,C]
        // and assets [A,C] it yields [1].
        if (vg.getChildCount() > 0) {
            removeList = new ArrayList<>();
            for (int i = 0; i < vg.getChildCount(); i++) {
                WaveMasterTrackView childView = (WaveMasterTrackView) vg.getChildAt(i);
                int index = i;
                for (HAEAudioAsset asset : this.assets) {
                    if (asset != null && asset.getUuid().equals(childView.getUuid())) {
                        index = -1;
                        break;
                    }
                }
                // get WaveMaster view children that no longer exist after deletion
                if (index >= 0 && !removeList.contains(index)) {
                    removeList.add(index);
                }
            }
        }

        //To remove Track
        if (removeList != null && removeList.size() > 0) {
            // Removes from the highest index down, so a removal never shifts a child whose index
            // is still to be checked; for removeList [0,2] it removes child 2, then child 0.
            for (int k = vg.getChildCount() - 1; k >= 0; k--) {
                if (removeList.contains(k)){
                    vg.removeView(vg.getChildAt(k));
                }
            }
        }

        // To add Track
        if (indexList != null && indexList.size() > 0) {
            // Inserts in ascending index order, so lower slots are filled before higher ones; for
            // children [A,C] and indexList [1], B is inserted at 1, giving [A,B,C].
            for (int index = 0; index < this.assets.size(); index++) {
                if (indexList.contains(index)){
                    HAEAudioAsset asset = this.assets.get(index);
                    if (asset != null) {
                        WaveMasterTrackView waveMasterTrackView = new WaveMasterTrackView(activity, listener,
                                Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));
                        waveMasterTrackView.setUuid(asset.getUuid());
                        waveMasterTrackView.setAsset(asset);
                        waveMasterTrackView.setWaveTrackCallback(new WaveTrackCallback(this));
                        vg.addView(waveMasterTrackView, index);
                    }
                }
            }
        }

        // Binds each child to the asset at the same position and refreshes it; children beyond the
        // asset count are left unchanged.
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (i < this.assets.size()) {
                HAEAudioAsset asset = this.assets.get(i);
                if (asset != null) {
                    WaveMasterTrackView childView = (WaveMasterTrackView) vg.getChildAt(i);
                    childView.setUuid(asset.getUuid());
                    childView.setAsset(asset);
                    childView.refresh();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrackViewFrameLayout layout = new TrackViewFrameLayout(activity, listener, -1);
        return new MainViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one item, so every asset is drawn inside the same layout.
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
