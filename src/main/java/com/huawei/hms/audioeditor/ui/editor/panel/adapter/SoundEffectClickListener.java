/*
 * Carries everything one tap on a sound-effect row needs and hands it back to SoundEffectAdapter
 * through its static dispatch methods. The constructor used sets viewType. The one taking the
 * content first gives 0, a row tap routed to dispatchItemClick; the one taking the holder first
 * gives 1, routed to dispatchStartDownload. adapterPosition and dataPosition hold the adapter's
 * show and real positions.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;

public final class SoundEffectClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; onClick sends 0 to the item-click path and any other value to the
     * download path.
     */
    public final int viewType;

    public final SoundEffectAdapter adapter;

    public final MaterialsCutContent content;

    public final int adapterPosition;

    public final int dataPosition;

    public final RViewHolder holder;

    public final FrameLayout progressLayout;

    public final ProgressBar progressBar;

    public final ImageView downloadIcon;

    /**
     * The parameter order (content, positions, holder, views) is what tells this overload apart
     * from the download one, since both take the same types.
     */
    public SoundEffectClickListener(SoundEffectAdapter adapter, MaterialsCutContent content, int adapterPosition,
        int dataPosition, RViewHolder holder, FrameLayout progressLayout, ProgressBar progressBar,
        ImageView downloadIcon) {
        this.viewType = 0;
        this.adapter = adapter;
        this.content = content;
        this.adapterPosition = adapterPosition;
        this.dataPosition = dataPosition;
        this.holder = holder;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.downloadIcon = downloadIcon;
    }

    public SoundEffectClickListener(SoundEffectAdapter adapter, RViewHolder holder, MaterialsCutContent content,
        FrameLayout progressLayout, ProgressBar progressBar, ImageView downloadIcon, int adapterPosition,
        int dataPosition) {
        this.viewType = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.downloadIcon = downloadIcon;
        this.adapterPosition = adapterPosition;
        this.dataPosition = dataPosition;
    }

    /**
     * All fields are final, so each click forwards exactly the values captured when the row was
     * bound.
     */
    @Override
    public final void onClick(View v) {
        switch (viewType) {
            case 0: {
                SoundEffectAdapter.dispatchItemClick(this.adapter, this.content, this.adapterPosition,
                        this.dataPosition, this.holder, this.progressLayout, this.progressBar, this.downloadIcon, v);
                break;
            }
            default: {
                SoundEffectAdapter.dispatchStartDownload(this.adapter, this.holder, this.content, this.progressLayout,
                        this.progressBar, this.downloadIcon, this.adapterPosition, this.dataPosition, v);
                break;
            }
        }
    }
}
