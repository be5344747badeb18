/*
 * Holds a 3D point, each coordinate clamped to -1..1, that touches set and onDraw shows as a dot
 * over a circle and crosshair. onTouchEvent turns the touch into two axis values and stores them
 * through setOrientation, which also redraws. It then copies the whole point into the linked view.
 * The topView attribute, read once in the constructor, fixes which pair of axes a view edits.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

/**
 * Where the sound comes from, each axis from -1 to 1, placed by touch: the front view sets x (left, right) and
 * y (down, up), the top view (attribute topView) x and z (back, front). The linked view shows the same point.
 */
public class SpatialOrientationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False edits x and y; true edits x and z, and the vertical touch axis then becomes z.
     */
    private final boolean topView;
    /**
     * Link one way per call; for two views to follow each other, each must be given the other.
     */
    private SpatialOrientationView linkedView;
    private float orientationX;
    private float orientationY;
    private float orientationZ;

    public SpatialOrientationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpatialOrientationView);
        topView = array.getBoolean(R.styleable.SpatialOrientationView_topView, false);
        array.recycle();
        paint.setStrokeWidth(2);
    }

    public void setLinkedView(SpatialOrientationView linkedView) {
        this.linkedView = linkedView;
    }

    public void setOrientation(float x, float y, float z) {
        orientationX = x;
        orientationY = y;
        orientationZ = z;
        invalidate();
    }

    public float getOrientationX() {
        return orientationX;
    }

    public float getOrientationY() {
        return orientationY;
    }

    public float getOrientationZ() {
        return orientationZ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch x to -1..1: width 200 and x 150 give 2*150/200-1 = 0.5; drags beyond the
        // edges clamp to -1 or 1.
        float across = Math.max(-1f, Math.min(1f, 2f * event.getX() / getWidth() - 1f));
        // Inverted so the top edge is 1: height 100 and y 25 give 1-0.5 = 0.5.
        float up = Math.max(-1f, Math.min(1f, 1f - 2f * event.getY() / getHeight()));
        // The axis this view does not show keeps its old value.
        setOrientation(across, topView ? orientationY : up, topView ? up : orientationZ);
        if (linkedView != null) {
            // The linked view stores the point with setOrientation, which does not pass it on, so
            // two views linked to each other do not loop.
            linkedView.setOrientation(orientationX, orientationY, orientationZ);
        }
        // Consuming every event keeps the move events of the gesture coming.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        // Inset by one pixel so the 2-pixel stroke is not clipped at the view's edge.
        canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) - 1, paint);
        canvas.drawLine(centerX, 0, centerX, getHeight(), paint);
        canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        paint.setStyle(Paint.Style.FILL);
        // Inverse of the touch mapping: width 200 and x 0.5 put the dot at 100+0.5*100 = 150; its
        // radius is an eighth of the half-size.
        canvas.drawCircle(centerX + orientationX * centerX, centerY - (topView ? orientationZ : orientationY) * centerY,
                Math.min(centerX, centerY) / 8, paint);
    }
}
