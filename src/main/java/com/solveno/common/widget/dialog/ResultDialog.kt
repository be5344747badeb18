/*
 * Shows a status dialog with an icon and a message. It is configured through setTip or setLoading
 * before it is shown, usually through the companion show. The settings are kept in fields and
 * applied in onViewCreated. In loading mode the icon rotates without stopping until onDestroyView
 * cancels the animator.
 */
package com.solveno.common.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import app.filter.ResultDialogBinding

import studio.britefen.audioedit.R

class ResultDialog : BaseDialogFragment() {
    private lateinit var binding: ResultDialogBinding
    /**
     * When both textResId and text are set, onViewCreated shows textResId.
     */
    private var imageResId: Int? = null
    private var textResId: Int? = null
    private var text: String? = null
    /**
     * Only setLoading changes this value.
     */
    private var rotating: Boolean = false
    /**
     * Kept so that onDestroyView can cancel the endless rotation.
     */
    private var animator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_result, container, false)
        // Bind the layout's views by hand; a missing one is reported by its resource name.
        var id = R.id.image_view
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.tips_text
            val tipsText = ViewBindings.findChildViewById<TextView>(view, id)
            if (tipsText != null) {
                binding = ResultDialogBinding(view as FrameLayout, imageView, tipsText)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When neither value is set, the message text becomes null.
        binding.tipsText.text = textResId?.let { context?.getString(it) } ?: text
        // With no image resource set, the image from the layout stays.
        imageResId?.let { binding.imageView.setImageResource(it) }
        if (rotating) {
            // Rotates 0 to 360 degrees every 1000 ms and repeats without end.
            animator = ObjectAnimator.ofFloat(binding.imageView, "rotation", 0f, 360f)
                .setDuration(1000)
                .apply {
                    repeatCount = ObjectAnimator.INFINITE
                    start()
                }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so the endless animator stops driving the view being destroyed.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Does not touch rotating, so a spin turned on by an earlier setLoading call stays on.
     */
    fun setTip(
        @StringRes textResId: Int? = null,
        text: String? = null,
        @DrawableRes iconRes: Int? = null
    ) {
        this.textResId = textResId
        this.text = text
        this.imageResId = iconRes
    }

    /**
     * With the default arguments, the loading drawable spins with no message.
     */
    fun setLoading(
        @StringRes textResId: Int? = null,
        text: String? = null,
        @DrawableRes imageResId: Int? = R.drawable.ic_loading,
        rotating: Boolean = true
    ) {
        this.rotating = rotating
        this.textResId = textResId
        this.text = text
        this.imageResId = imageResId
    }

    companion object {
        /**
         * block runs on the new instance before show, so its setter calls are stored before the
         * view is created. The dialog is returned so the caller can dismiss it later.
         */
        fun show(
            fragmentManager: FragmentManager,
            tag: String = "ResultDialog",
            block: ResultDialog.() -> Unit
        ) = ResultDialog().apply {
            block()
            show(fragmentManager, tag)
        }
    }
}
