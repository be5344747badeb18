/*
 * Draws an audio asset as a rounded block whose width is the asset's duration times pixels per
 * millisecond, so zoom level and scale change its size through a new layout. onDraw fills the
 * block, paints the part from the asset's start up to currentTime in the played colour, outlines
 * the block when the asset's uuid equals the selected one, and finally hands the canvas to the
 * subclass's drawContent. Zoom and selection start from the view model's values at construction;
 * later changes arrive only through the update and set methods.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * One asset drawn on the timeline: a block as long as the asset (40 dp a second at zoom level 1),
 * placed by its row at the asset's start, marked when it is the selected asset; the part before
 * the play time is drawn in the played colour.
 */
public abstract class BaseTrackView extends View {
    private static final float SECOND_WIDTH_DP = 40f;

    protected final AudioEditViewModel viewModel;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected HAEAudioAsset asset;
    protected String selectedUuid = "";
    protected int zoomLevel = 1;
    protected double scale = 1;
    protected long currentTime;
    protected int color = Color.parseColor("#FF6E41");
    protected int playedColor = Color.parseColor("#FFB39E");

    public BaseTrackView(Context context, AudioEditViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        Integer zoom = viewModel.getZoomLevel().getValue();
        zoomLevel = zoom == null ? 1 : zoom;
        String uuid = viewModel.getSelectedUuid().getValue();
        selectedUuid = uuid == null ? "" : uuid;
        paint.setTextSize(FileUtils2.dp2Px(12));
    }

    /** Pixels for a millisecond of the timeline at this zoom level and scale. */
    public static double pixelsPerMs(int zoomLevel, double scale) {
        // Example: with zoom 2, scale 1 and dp2Px(40) giving 120, one second spans 240 px, which
        // is 0.24 px per millisecond.
        return FileUtils2.dp2Px(SECOND_WIDTH_DP) * zoomLevel * scale / 1000.0;
    }

    public double pixelsPerMs() {
        return pixelsPerMs(zoomLevel, scale);
    }

    public HAEAudioAsset getAsset() {
        return asset;
    }

    public void setAsset(HAEAudioAsset asset) {
        this.asset = asset;
        requestLayout();
        invalidate();
    }

    public String getAssetUuid() {
        return asset == null ? null : asset.getUuid();
    }

    public void setSelectedUuid(String uuid) {
        // Null is stored as an empty string so isAssetSelected can call equals without a null
        // check. Only a redraw is asked for, because the selection does not change the size.
        selectedUuid = uuid == null ? "" : uuid;
        invalidate();
    }

    public void updateZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        // Zoom changes the width that onMeasure computes, so a new layout is requested.
        requestLayout();
    }

    public void updateScale(double scale) {
        this.scale = scale;
        requestLayout();
    }

    public void updateTime(long time) {
        currentTime = time;
        // The played part depends on the time but not on the size, so only a redraw is asked for.
        invalidate();
    }

    protected boolean isAssetSelected() {
        return asset != null && asset.getUuid().equals(selectedUuid);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 2500 ms asset at 0.24 px per ms is round(600.0) = 600 px wide, and with no
        // asset the width is 0. The height is 48 dp only when the parent leaves it unspecified;
        // otherwise the size from the spec is used.
        int width = asset == null ? 0 : (int) Math.round(asset.getDuration() * pixelsPerMs());
        setMeasuredDimension(width, View.getDefaultSize(FileUtils2.dp2Px(48), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (asset == null) {
            return;
        }
        float radius = FileUtils2.dp2Px(4);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        // The played length is measured in pixels from the asset's start. Example: start 1000 ms,
        // current time 1500 ms and 0.24 px per ms give 120 px. Before the start the value is
        // negative and nothing is painted; past the end it is cut to the width.
        float played = (float) ((currentTime - asset.getStartTime()) * pixelsPerMs());
        if (played > 0) {
            paint.setColor(playedColor);
            canvas.drawRoundRect(new RectF(0, 0, Math.min(played, getWidth()), getHeight()), radius, radius, paint);
        }
        if (isAssetSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(FileUtils2.dp2Px(2));
            paint.setColor(Color.WHITE);
            // The outline is inset by 1 px because the 2 dp stroke is centred on the rectangle's
            // edge, which keeps less of it cut off by the view bounds.
            canvas.drawRoundRect(new RectF(1, 1, getWidth() - 1, getHeight() - 1), radius, radius, paint);
        }
        // Runs last, so the subclass's content sits on top of the fill, the played part and the
        // outline.
        drawContent(canvas);
    }

    protected abstract void drawContent(Canvas canvas);
}
