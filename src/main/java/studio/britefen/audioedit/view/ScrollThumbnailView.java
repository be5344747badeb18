/*
 * Draws a range selector over a bar with two draggable handles: the start handle in a band below
 * the bar, the end handle in a band above it. Each handle's left edge is a pixel position from 0
 * to scrollRange, and that position over scrollRange, times duration, gives the time in its label.
 * Touches pick a handle, move it with clamps that keep end from passing left of start, and report
 * to the ScrollListener; setScrollRange, setStartScrollX and setEndScrollX place handles from code
 * with the same clamps.
 */
package studio.britefen.audioedit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import util.TimeFormatter;

import studio.britefen.audioedit.R;

public class ScrollThumbnailView extends View {

    public int padding = SizeUtils.dp2px(21);
    public int thumbWidth = SizeUtils.dp2px(18);
    public float trackWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24);
    public float barHeight = SizeUtils.dp2px(68);
    /**
     * Total time a full scrollRange stands for; stays 0 until setDuration, so every label shows
     * time 0 until then.
     */
    public long duration = 0;
    public float textWidth = 0;
    public Paint textPaint = new Paint();
    /**
     * Hit and draw rectangles of the handles; their left edges are the handle positions, kept
     * within 0..scrollRange with end never left of start.
     */
    public RectF startRect;
    public RectF endRect;
    public ScrollListener scrollListener;
    /**
     * Per-gesture touch state, all reset on ACTION_UP and ACTION_CANCEL.
     */
    public boolean moved = false;
    public boolean dragged = false;
    public boolean draggingStart = false;
    public boolean draggingEnd = false;
    /**
     * Largest left edge a handle may take, trackWidth minus thumbWidth, so a handle at the right
     * end still ends at the track edge.
     */
    public float scrollRange;
    /**
     * Reference x for move deltas: the press position until a drag starts, then the last move
     * position.
     */
    public float lastTouchX;
    public int highlightColor = Color.parseColor("#FFC38C");
    public int barColor = Color.parseColor("#000000");
    public int clearColor = Color.parseColor("#00000000");
    /**
     * Installed on the canvas before the handle bitmaps are drawn so their scaling into startRect
     * and endRect is filtered and antialiased.
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint strokePaint = new Paint();
    public Paint bitmapPaint = new Paint();

    public Bitmap rightHandle;
    public Bitmap leftHandle;

    public ScrollThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
        int width = SizeUtils.dp2px(1);
        strokePaint.setStrokeWidth(width);
        bitmapPaint.setStrokeWidth(width);
        this.rightHandle = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_slide_right);
        this.leftHandle = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_slide_left);
        scrollRange = trackWidth - thumbWidth;

        startRect = new RectF();
        startRect.left = 0;
        // The start handle occupies a band of height padding beneath the bar: top is padding +
        // barHeight + 8dp and bottom is one padding lower.
        startRect.top = padding + SizeUtils.dp2px(4) + barHeight + SizeUtils.dp2px(4);
        startRect.right = thumbWidth;
        startRect.bottom = 2 * padding + barHeight + SizeUtils.dp2px(4) + SizeUtils.dp2px(4);

        endRect = new RectF();
        // The end handle starts at scrollRange in the top band, so the initial selection is the
        // whole track.
        endRect.left = scrollRange;
        endRect.top = 0;
        endRect.right = endRect.left + thumbWidth;
        endRect.bottom = padding;

        textPaint.setColor(Color.parseColor("#FFFFFF"));//颜色
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setDither(true);//防抖动
        textPaint.setStyle(Paint.Style.FILL);//描边填充风格
        textPaint.setTextAlign(Paint.Align.LEFT);//外边距字体的左端
        float textSize = 10 * Resources.getSystem().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);//字体大小
        textPaint.setFakeBoldText(true);//伪粗体
        textWidth = textPaint.measureText("00:00.000");
    }

    /**
     * Replaces the alpha byte of color with alpha scaled to 0..255 and clamped. Example: alpha 0.3
     * gives (int) 76.5 = 76 (0x4C), so opaque black becomes 0x4C000000.
     */
    public int withAlpha(float alpha, int color) {
        int alpha1 = Math.max(0, (int) (alpha * 255));
        alpha1 = Math.min(255, alpha1);
        return color & 0x00FFFFFF | alpha1 << 24;
    }

    /**
     * Percentages 0..1 map onto the new scrollRange. For example, scrollRange 300 with
     * startPosPercent 0.25 puts the start at 75. Start is clamped against the new end position before
     * endRect is rebuilt, then end is clamped against the new start, so end never lies left of
     * start.
     */
    public void setScrollRange(int factor, float startPosPercent, float endPosPercent) {
        // Example at density 3, where 24dp is 72px: factor 2 on a 1080px-wide screen gives a
        // trackWidth of 2088 and, with an 18dp (54px) thumb, a scrollRange of 2034.
        this.trackWidth = factor * ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24);
        scrollRange = trackWidth - thumbWidth;
        startRect = new RectF();
        startRect.left = startPosPercent * scrollRange;
        startRect.right = startRect.left + thumbWidth;
        if (startRect.left < 0) {
            startRect.left = 0;
            startRect.right = thumbWidth;
        }
        // Clamped into 0..scrollRange only for this comparison, so an end percent above 1 still
        // stops the start at scrollRange.
        float newEndLeft = Math.max(0, Math.min(endPosPercent * scrollRange, scrollRange));
        if (startRect.left >= newEndLeft) {
            startRect.left = newEndLeft;
            startRect.right = newEndLeft + thumbWidth;
        }
        startRect.top = padding + SizeUtils.dp2px(4) + barHeight + SizeUtils.dp2px(4);
        startRect.bottom = 2 * padding + barHeight + SizeUtils.dp2px(4) + SizeUtils.dp2px(4);

        endRect = new RectF();
        endRect.left = endPosPercent * scrollRange;
        endRect.right = endRect.left + thumbWidth;
        if (endRect.left >= scrollRange) {
            endRect.left = scrollRange;
            endRect.right = scrollRange + thumbWidth;
        }
        if (endRect.left <= startRect.left) {
            endRect.left = startRect.left;
            endRect.right = startRect.right;
        }
        endRect.top = 0;
        endRect.bottom = padding;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three bar regions are drawn between handle centres (left + thumbWidth / 2): before the
        // start dimmed with 30% black, the selection, and after the end dimmed the same way.
        strokePaint.setColor(withAlpha(0.3f, barColor));
        RectF rectBefore = new RectF();
        rectBefore.left = thumbWidth * 0.5f;
        rectBefore.top = padding + SizeUtils.dp2px(4);
        rectBefore.right = startRect.left + thumbWidth * 0.5f;
        rectBefore.bottom = padding + barHeight + SizeUtils.dp2px(4);
        canvas.drawRect(rectBefore, strokePaint);

        // Fully transparent, so the selection region adds nothing over what is beneath it.
        strokePaint.setColor(clearColor);
        RectF rectSelect = new RectF();
        rectSelect.left = startRect.left + thumbWidth * 0.5f;
        rectSelect.top = padding + SizeUtils.dp2px(4);
        rectSelect.right = endRect.left + thumbWidth * 0.5f;
        rectSelect.bottom = padding + barHeight + SizeUtils.dp2px(4);
        canvas.drawRect(rectSelect, strokePaint);

        strokePaint.setColor(withAlpha(0.3f, barColor));
        RectF rectAfter = new RectF();
        rectAfter.left = endRect.left + thumbWidth * 0.5f;
        rectAfter.top = padding + SizeUtils.dp2px(4);
        // Ends at the centre of a handle parked at scrollRange, since trackWidth - thumbWidth / 2
        // equals scrollRange + thumbWidth / 2.
        rectAfter.right = trackWidth - thumbWidth * 0.5f;
        rectAfter.bottom = padding + barHeight + SizeUtils.dp2px(4);
        canvas.drawRect(rectAfter, strokePaint);

        strokePaint.setColor(highlightColor);
        // Highlight lines mark the selection edges; the left one spans the bar, the right one
        // starts 4dp higher, at padding, toward the end handle's band.
        canvas.drawLine(rectSelect.left, padding + SizeUtils.dp2px(4), rectSelect.left, padding + SizeUtils.dp2px(4) + barHeight, strokePaint);
        canvas.drawLine(rectSelect.right, padding, rectSelect.right, padding + barHeight + SizeUtils.dp2px(4), strokePaint);

        // Handle positions as fractions of scrollRange, turned into times below by multiplying
        // with duration.
        float startPosPercent = startRect.left / ((scrollRange) * 1f);
        // Each label is centred on its handle less 8dp of inner padding, then clamped between
        // thumbWidth / 2 and scrollRange - textWidth - 16dp + thumbWidth / 2. Example at density 3
        // with textWidth 120: a start handle at 0 gives 0 + 27 - 60 - 24 = -57, clamped up to 27.
        float startMiddle = startRect.left + thumbWidth * 0.5f - textWidth * 0.5f - SizeUtils.dp2px(8);
        float startLimit = scrollRange - textWidth - SizeUtils.dp2px(16);
        startLimit = Math.max(Math.min(startMiddle, startLimit + thumbWidth * 0.5f), thumbWidth * 0.5f);
        float endPosPercent = endRect.left / ((scrollRange) * 1f);
        float endMiddle = endRect.left + thumbWidth * 0.5f - textWidth * 0.5f - SizeUtils.dp2px(8);
        float endLimit = scrollRange - textWidth - SizeUtils.dp2px(16);
        endLimit = Math.max(Math.min(endMiddle, endLimit + thumbWidth * 0.5f), thumbWidth * 0.5f);
        int corner = SizeUtils.dp2px(20);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        int color = Color.parseColor("#4D000000");
        paint.setColor(color);
        // Start label background: 16dp tall, ending 4dp above the start handle's band, with a 20dp
        // corner radius; the end label background below starts at the bar's top edge.
        RectF rect1 = new RectF(startLimit,
                getHeight() - padding - SizeUtils.dp2px(20),
                startLimit + textWidth + SizeUtils.dp2px(16),
                getHeight() - padding - SizeUtils.dp2px(4));
        canvas.drawRoundRect(rect1, corner, corner, paint);

        RectF rect2 = new RectF(endLimit,
                padding + SizeUtils.dp2px(4),
                endLimit + textWidth + SizeUtils.dp2px(16),
                padding + SizeUtils.dp2px(20));
        canvas.drawRoundRect(rect2, corner, corner, paint);

        // Time is fraction times duration cast to int, drawn 8dp inside its background with the
        // baseline 4dp above the background's bottom.
        canvas.drawText(TimeFormatter.formatTime((int) (startPosPercent * duration)), startLimit + SizeUtils.dp2px(8), getHeight() - padding - SizeUtils.dp2px(8), textPaint);
        canvas.drawText(TimeFormatter.formatTime((int) (endPosPercent * duration)), endLimit + SizeUtils.dp2px(8), padding + SizeUtils.dp2px(16), textPaint);
        //滑块
        canvas.setDrawFilter(drawFilter);
        // Handles are drawn last so they sit over the bar and labels; a null source rect scales
        // the whole bitmap into the handle rect.
        canvas.drawBitmap(leftHandle, null, startRect, bitmapPaint);
        canvas.drawBitmap(rightHandle, null, endRect, bitmapPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and EXACTLY both take the spec size; only UNSPECIFIED falls back to trackWidth.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = widthMode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        widthSize = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : widthSize;
        widthSize = widthMode == MeasureSpec.UNSPECIFIED ? (int) trackWidth : widthSize;

        // The mode is read from the value 0, which is MeasureSpec.UNSPECIFIED, so the height
        // always resolves to 118dp, matching 2 * padding + barHeight + 8dp from the constructor's
        // layout.
        int heightSpecMode = MeasureSpec.getMode(0);
        int heightSpecSize = heightSpecMode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        heightSpecSize = heightSpecMode == MeasureSpec.EXACTLY ? heightMeasureSpec : heightSpecSize;
        heightSpecSize = heightSpecMode == MeasureSpec.UNSPECIFIED ? SizeUtils.dp2px(118) : heightSpecSize;
        setMeasuredDimension(widthSize, heightSpecSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                float lastTouchY = event.getY();
                dragged = false;
                // Start hit zone: half a thumb width either side of the handle, vertically from
                // the bar bottom to 4dp above the view bottom.
                if (lastTouchX > startRect.left - thumbWidth * 0.5f && lastTouchX < startRect.right + thumbWidth * 0.5f
                        && event.getY() > padding + barHeight + SizeUtils.dp2px(4)
                        && event.getY() < getHeight() - SizeUtils.dp2px(4)) {
                    draggingStart = true;
                    if (scrollListener != null)
                        scrollListener.onStartThumbPress();
                }
                // End hit zone is wider, a full thumb width either side, and spans 4dp to padding
                // + 4dp vertically.
                if (lastTouchX > endRect.left - thumbWidth && lastTouchX < endRect.right + thumbWidth
                        && event.getY() < padding + SizeUtils.dp2px(4)
                        && event.getY() > SizeUtils.dp2px(4)) {
                    draggingEnd = true;
                    if (scrollListener != null)
                        scrollListener.onEndThumbPress();
                }
                // A press hitting neither handle is reported as a blank press.
                if (!draggingStart && !draggingEnd) {
                    if (scrollListener != null)
                        scrollListener.onBlankPress();
                }
                if (!draggingEnd && !draggingStart) {
                    if (((lastTouchX > (startRect.left - thumbWidth * 0.5f))
                            && (lastTouchX < (endRect.right + thumbWidth)))
                            && event.getY() > SizeUtils.dp2px(4)
                            && event.getY() < getHeight() - SizeUtils.dp2px(4)) {

                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastTouchX = 0;
                // Without a drag, a held handle reports its unchanged position on release, and a
                // blank press becomes onTrackTap with the release x.
                if (!dragged) {
                    if (draggingStart) {
                        if (scrollListener != null)
                            scrollListener.onStartThumbRelease(startRect.left);
                    } else if (draggingEnd) {
                        if (scrollListener != null)
                            scrollListener.onEndThumbRelease(endRect.left);
                    } else {
                        if (scrollListener != null)
                            scrollListener.onTrackTap(event.getX());
                    }
                } else {
                    // After a drag, a position is reported only if a handle actually moved; a drag
                    // that began on blank space reports nothing here.
                    if (moved) {
                        if (draggingStart) {
                            if (scrollListener != null)
                                scrollListener.onStartThumbRelease(startRect.left);
                        } else if (draggingEnd) {
                            if (scrollListener != null)
                                scrollListener.onEndThumbRelease(endRect.left);
                        }
                    }
                }
                dragged = false;
                moved = false;
                draggingStart = false;
                draggingEnd = false;
                // onScrollRelease follows every up or cancel, after the state above is reset.
                if (scrollListener != null)
                    scrollListener.onScrollRelease();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float dx = x - lastTouchX;
                // A move must reach 4 px before dragging begins. Once set, dragged stays true
                // until UP. lastTouchX is updated only once dragging has begun, so dx accumulates
                // from the press until then and is incremental afterwards.
                if (dx >= 4 || dx <= -4) {
                    dragged = true;
                }
                // Example: press at 100, move to 102 gives dx 2, no drag, lastTouchX stays 100;
                // move to 105 gives dx 5, so dragging starts, the handle shifts 5 and lastTouchX
                // becomes 105.
                if (draggingStart && dragged) {
                    startRect.left += dx;
                    startRect.right += dx;
                    // Clamp to the left edge first, then to the end handle; on meeting it the
                    // start takes endRect's bounds exactly.
                    if (startRect.left < 0) {
                        startRect.left = 0;
                        startRect.right = thumbWidth;
                    }
                    if (startRect.left >= endRect.left) {
                        startRect.left = endRect.left;
                        startRect.right = endRect.right;
                    }
                    moved = true;
                    invalidate();
                } else if (draggingEnd && dragged) {
                    endRect.left += dx;
                    endRect.right += dx;
                    // Mirror of the start clamp: right limit scrollRange first, then the start
                    // handle, so end never lies left of start.
                    if (endRect.left >= scrollRange) {
                        endRect.left = scrollRange;
                        endRect.right = scrollRange + thumbWidth;
                    }
                    if (endRect.left <= startRect.left) {
                        endRect.left = startRect.left;
                        endRect.right = startRect.right;
                    }
                    moved = true;
                    invalidate();
                }
                // Move callbacks fire on every move while a handle is held, including small moves
                // before dragging starts, with the position unchanged then.
                if (scrollListener != null) {
                    if (draggingStart)
                        scrollListener.onStartThumbMove(startRect.left);
                    else if (draggingEnd)
                        scrollListener.onEndThumbMove(endRect.left);
                }
                if (dragged)
                    lastTouchX = x;
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this view after the
        // press.
        return true;

    }

    /**
     * Positions passed to the move and release callbacks are handle left edges in pixels,
     * 0..scrollRange; onTrackTap gets the raw release x.
     */
    public interface ScrollListener {
        void onStartThumbPress();

        void onEndThumbPress();

        void onBlankPress();

        void onStartThumbMove(float startRectX);

        void onEndThumbMove(float endRectX);

        void onStartThumbRelease(final float startRectX);

        void onEndThumbRelease(final float endRectX);

        void onTrackTap(final float touchRectX);

        void onScrollRelease();
    }

    /**
     * Does not invalidate; labels use the new duration at the next draw.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Sets the start handle from code with the drag clamps, not below 0 and not past the end
     * handle, and fires no listener callback.
     */
    public void setStartScrollX(float newScrollX) {
        startRect.left = newScrollX;
        startRect.right = startRect.left + thumbWidth;
        if (startRect.left < 0) {
            startRect.left = 0;
            startRect.right = thumbWidth;
        }
        if (startRect.left >= endRect.left) {
            startRect.left = endRect.left;
            startRect.right = endRect.left + thumbWidth;
        }

        invalidate();
    }

    /**
     * Sets the end handle from code, clamped to scrollRange and then to the start handle, with no
     * listener callback.
     */
    public void setEndScrollX(float newScrollX) {
        endRect.left = newScrollX;
        endRect.right = endRect.left + thumbWidth;
        if (endRect.left >= scrollRange) {
            endRect.left = scrollRange;
            endRect.right = scrollRange + thumbWidth;
        }
        if (endRect.left <= startRect.left) {
            endRect.left = startRect.left;
            endRect.right = startRect.left + thumbWidth;
        }
        invalidate();
    }
}
