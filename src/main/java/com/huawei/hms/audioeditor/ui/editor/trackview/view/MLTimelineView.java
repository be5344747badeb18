package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.ui.common.DispatchObserver;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils2;
import com.huawei.hms.audioeditor.ui.p.AudioEditViewModel;

/**
 * The time ruler above the tracks: time 0 sits half a screen in, so that scrolling by a time's
 * width brings that time under the play line in the middle; a tick each second, labelled where
 * there is room. Its width covers the timeline and another screen.
 */
public class MLTimelineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long duration;
    private int zoomLevel = 1;
    private double scale = 1;

    public MLTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(FileUtils2.dp2Px(10));
    }

    public void bindViewModel(AudioEditViewModel viewModel) {
        LifecycleOwner owner = (LifecycleOwner) getContext();
        viewModel.getZoomLevel().observe(owner, new DispatchObserver(this));
        viewModel.getStartTime().observe(owner, end -> {
            duration = end;
            requestLayout();
            invalidate();
        });
    }

    /** The zoom level changed. */
    public static void onValueChanged(MLTimelineView view, Integer zoomLevel) {
        view.updateZoom(zoomLevel, view.scale);
    }

    private double pixelsPerMs() {
        return BaseTrackView.pixelsPerMs(zoomLevel, scale);
    }

    /** The width in pixels of the whole timeline. */
    public double getRatio() {
        return duration * pixelsPerMs();
    }

    public long getDuration() {
        return duration;
    }

    public void updateScale(Double scale) {
        updateZoom(zoomLevel, scale);
    }

    public void updateZoom(int zoomLevel, double scale) {
        this.zoomLevel = zoomLevel;
        this.scale = scale;
        requestLayout();
        invalidate();
    }

    /** Scrolls the surrounding scroll view so that the time is under the play line. */
    public void seekTo(Long time) {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof HorizontalScrollView) {
                ((HorizontalScrollView) parent).scrollTo((int) Math.round(time * pixelsPerMs()), 0);
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.round(getRatio()) + FileUtils2.getScreenWidth(getContext());
        setMeasuredDimension(width, View.getDefaultSize(FileUtils2.dp2Px(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = FileUtils2.getScreenWidth(getContext()) / 2f;
        double second = 1000 * pixelsPerMs();
        int labelEvery = Math.max(1, (int) Math.ceil(FileUtils2.dp2Px(48) / second));
        float bottom = getHeight();
        for (int s = 0; s * 1000L <= duration; s++) {
            float x = (float) (start + s * second);
            boolean labelled = s % labelEvery == 0;
            canvas.drawLine(x, bottom - (labelled ? bottom / 2 : bottom / 4), x, bottom, paint);
            if (labelled) {
                canvas.drawText(DateTimeUtil.formatLocalTimeShort(s * 1000L), x + 4, paint.getTextSize(), paint);
            }
        }
    }
}
