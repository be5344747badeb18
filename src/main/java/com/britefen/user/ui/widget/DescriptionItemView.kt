/*
 * Builds an item that shows a localized title next to an image whose box takes the image
 * resource's own aspect ratio. The layout is inflated unattached, added as the only child, and its
 * required children are bundled into a WidgetBinding during construction. setupData first reads
 * only the resource's pixel bounds to set a ConstraintLayout dimension ratio. It then lets Glide
 * load the same resource into the image view.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.britefen.user.data.model.DescriptionItem
import extensions.getLocalizedText
import studio.britefen.audioedit.R
import app.util.UiUtilsKt.findViewByIdRecursive
import widgetbinding.WidgetBinding

class DescriptionItemView(context: Context, attrs: AttributeSet?, defStyle: Int): ConstraintLayout(context, attrs, defStyle) {

    /**
     * Runs during construction; the layout root must be a ConstraintLayout, or the cast when
     * building WidgetBinding throws ClassCastException.
     */
    private val binding = run {
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_description_item_layout, this, false).also {
            addView(it)
        }

        // 缺少必需的子 View 时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val contentImage = findViewByIdRecursive(rootView, R.id.content_image) as ImageView?
            ?: missingView(R.id.content_image)
        val markerView = findViewByIdRecursive<View>(rootView, R.id.marker_view) ?: missingView(R.id.marker_view)
        val title = findViewByIdRecursive(rootView, R.id.title) as TextView? ?: missingView(R.id.title)
        WidgetBinding(rootView as ConstraintLayout, contentImage, markerView, title)
    }

    fun setupData(descriptionItem: DescriptionItem) {
        binding.textView.text = getLocalizedText(descriptionItem.title)

        //读取图片的宽和高
        val options = BitmapFactory.Options().apply {
            // Only the dimensions are decoded into outWidth and outHeight, so no pixel memory is
            // allocated and the call returns null.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(context.resources, descriptionItem.imageRes, options)
        // A 1080 by 720 resource yields "1080: 720", which ConstraintLayout reads as width to
        // height; if the resource cannot be decoded, both values are -1.
        val imageSize = "${options.outWidth}: ${options.outHeight}"
        val layoutParams = binding.imageView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.dimensionRatio = imageSize
            // Reassigning the params requests a new layout so the ratio takes effect; params of
            // another type leave the ratio untouched.
            binding.imageView.layoutParams = layoutParams
        }
        // Glide loads asynchronously, so the box can take its ratio before the image appears.
        Glide.with(binding.imageView).load(descriptionItem.imageRes).into(binding.imageView)
    }
}
