/*
 * Shows one feature entry by inflating its layout as the only child and binding the image and two
 * text views into a WidgetBinding at construction. setup copies the model's image resource and its
 * localized title and subtitle into those views. A missing child throws a NullPointerException
 * that names the resource. A layout root that is not a ConstraintLayout fails the cast.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britefen.user.data.model.FeatureViewModel
import extensions.getLocalizedText
import studio.britefen.audioedit.R
import app.util.UiUtilsKt.findViewByIdRecursive
import widgetbinding.WidgetBinding

class FeatureView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built during construction, so every lookup has finished before setup can be called.
     */
    private val binding = run {
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_feature_view, this, false).also {
            addView(it)
        }

        // 缺少必需的子 View 时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val image = findViewByIdRecursive(rootView, R.id.image) as ImageView? ?: missingView(R.id.image)
        val mainTitle = findViewByIdRecursive(rootView, R.id.main_title) as TextView? ?: missingView(R.id.main_title)
        val subTitle = findViewByIdRecursive(rootView, R.id.sub_title) as TextView? ?: missingView(R.id.sub_title)
        WidgetBinding(rootView as ConstraintLayout, image, mainTitle, subTitle)
    }

    fun setup(featureViewModel: FeatureViewModel) {
        binding.imageView.setImageResource(featureViewModel.image)
        // Which on-screen TextView receives the title depends on how WidgetBinding assigns the
        // arguments it was built with, not on the property names used here.
        binding.secondView.text = getLocalizedText(featureViewModel.title)
        binding.textView.text = getLocalizedText(featureViewModel.subTitle)
    }
}
