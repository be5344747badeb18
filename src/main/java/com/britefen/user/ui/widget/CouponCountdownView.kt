/*
 * Inflates a coupon countdown layout directly into this ConstraintLayout and finds each required
 * child by id. It bundles those children with the view itself into a public
 * CouponCountdownBinding, then applies the coupon background and padding. All lookups happen once
 * in init, right after inflation. Any absent child stops construction with a NullPointerException
 * that names the missing resource.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import couponbinding.CouponCountdownBinding
import studio.britefen.audioedit.R
import app.util.UiUtilsKt.findViewByIdRecursive
import util.toPx

class CouponCountdownView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    /**
     * Assigned exactly once in init; its first constructor argument is this view itself, followed
     * by the nine looked-up children.
     */
    @JvmField val binding: CouponCountdownBinding

    init {
        // Passing this as the root attaches the inflated content to this view, so the recursive
        // lookups below search it.
        LayoutInflater.from(context).inflate(R.layout.widget_coupon_countown_layout, this)

        // 缺少必需的子 View 时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A null result goes to missingView, while a view of another class makes the cast throw
        // ClassCastException instead.
        val couponTitle = findViewByIdRecursive(this, R.id.coupon_title) as TextView? ?: missingView(R.id.coupon_title)
        val hour = findViewByIdRecursive(this, R.id.hour) as TextView? ?: missingView(R.id.hour)
        val hourMinuteColon = findViewByIdRecursive(this, R.id.hour_minute_colon) as ImageView?
            ?: missingView(R.id.hour_minute_colon)
        val millisecond = findViewByIdRecursive(this, R.id.millisecond) as TextView? ?: missingView(R.id.millisecond)
        val minute = findViewByIdRecursive(this, R.id.minute) as TextView? ?: missingView(R.id.minute)
        val minuteSecondColon = findViewByIdRecursive(this, R.id.minute_second_colon) as ImageView?
            ?: missingView(R.id.minute_second_colon)
        val second = findViewByIdRecursive(this, R.id.second) as TextView? ?: missingView(R.id.second)
        val secondMilliColon = findViewByIdRecursive(this, R.id.second_milli_colon) as ImageView?
            ?: missingView(R.id.second_milli_colon)
        val timerContainer = findViewByIdRecursive(this, R.id.timer_container) as ConstraintLayout?
            ?: missingView(R.id.timer_container)
        binding = CouponCountdownBinding(
            this, couponTitle, hour, hourMinuteColon, millisecond, minute,
            minuteSecondColon, second, secondMilliColon, timerContainer
        )

        // Set before the padding because assigning a background can replace the view's padding
        // with the drawable's own padding.
        background = ContextCompat.getDrawable(context, R.drawable.coupon_count_down_bg)
        // 设置内边距
        val horizontalPadding = 7.toPx.toInt()
        // The toPx results are cut down to whole pixels by toInt before use.
        val verticalPadding = 2.toPx.toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
