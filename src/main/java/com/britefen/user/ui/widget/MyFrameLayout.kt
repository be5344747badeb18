/*
 * Paints a background bitmap behind this FrameLayout's children. onSizeChanged rasterizes the
 * window_bg drawable and fits it into bgRectF at the full view width. onDraw then draws it shifted
 * vertically by bgTranslateY. The public properties and setBgRectF only store a value and
 * invalidate, so changes show on the next frame. onSizeChanged must run before the first onDraw,
 * because onDraw reads the lateinit bitmap that only onSizeChanged assigns.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation
import studio.britefen.audioedit.R

class MyFrameLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Destination rectangle for the bitmap; each size change resets it to the view width,
     * replacing any value given through setBgRectF.
     */
    val bgRectF: RectF
    private val bgPaint: Paint
    /**
     * Reading it in onDraw before onSizeChanged has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bgBitmap: Bitmap

    var gradientRatio: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var topBarRegion: Rect? = null
        set(value) {
            field = value
            invalidate()
        }

    var bgTranslateY: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setBgRectF(rect: RectF) {
        // Copies the coordinates into the existing rectangle, so the caller keeps ownership of its
        // own RectF.
        bgRectF.set(rect)
        invalidate()
    }

    init {
        // 让 onDraw 被调用以绘制背景
        setWillNotDraw(false)

        bgRectF = RectF()
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn afterwards by dispatchDraw, so the bitmap ends up underneath them.
        super.onDraw(canvas)
        canvas?.run {
            val translateY = bgTranslateY
            // withTranslation saves and restores the canvas, so the offset moves only the bitmap.
            canvas.withTranslation(y = translateY) {
                bgPaint.color = Color.WHITE
                // A null source rect scales the whole bitmap into bgRectF.
                drawBitmap(bgBitmap, null, bgRectF, bgPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The !! throws a NullPointerException if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, R.drawable.window_bg)!!
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        bgBitmap = if (drawable is BitmapDrawable) {
            if (intrinsicWidth == drawable.intrinsicWidth && intrinsicHeight == drawable.intrinsicHeight) {
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
            }
        } else {
            val bounds = drawable.bounds
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom

            // Non-bitmap drawables are rendered into a new bitmap at their intrinsic size, which
            // must be positive or createBitmap throws.
            createBitmap(intrinsicWidth, intrinsicHeight).also {
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                drawable.draw(Canvas(it))
                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            }
        }
        bgRectF.left = 0f
        bgRectF.top = 0f
        bgRectF.right = w.toFloat()
        // The height keeps the bitmap's aspect ratio: a width of 1080 with a 720 by 480 bitmap
        // gives 1080 * 480 / 720 = 720.
        bgRectF.bottom = (w * bgBitmap.height * 1.0f) / bgBitmap.width

        val shader = LinearGradient(0f, 0F, w.toFloat(), 0F, intArrayOf(Color.parseColor("#FF626262"), Color.parseColor("#FF000000")), null, Shader.TileMode.REPEAT)
    }
}
