/*
 * Loading dialog showing a rotating image, a progress bar and a tip text, each configured by
 * properties that must be set before the view is created. onCreateView builds the binding,
 * onViewCreated applies the settings and starts the animator, and onDestroyView stops it and drops
 * the binding.
 */
package com.solveno.common.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import binding.DialogLoadingProgressBinding
import studio.britefen.audioedit.R
import views.ViewFinder

class LoadingProgressDialog : BaseDialogFragment() {
    /**
     * Nullable because it is cleared in onDestroyView; every access goes through a safe call.
     */
    private var binding: DialogLoadingProgressBinding? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * These flags and the maximum are read once in onViewCreated; later changes do not reach a
     * dialog already shown.
     */
    var progressVisible: Boolean = true
    var imageVisible: Boolean = true
    var maxProgress: Int = 1000
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_loading_progress, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.image_view
        val imageView = ViewFinder.findChildView(view, R.id.image_view) as ImageView?
        if (imageView != null) {
            id = R.id.progress_indicator
            val progressIndicator = ViewFinder.findChildView(view, R.id.progress_indicator) as ProgressBar?
            if (progressIndicator != null) {
                id = R.id.tips_text
                val tipsText = ViewFinder.findChildView(view, R.id.tips_text) as TextView?
                if (tipsText != null) {
                    val root = view as FrameLayout
                    binding = DialogLoadingProgressBinding(root, imageView, progressIndicator, tipsText)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The animator repeats forever, so it is cancelled before the view goes away rather than
        // left holding the image view.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.progressIndicator?.max = maxProgress
        binding?.progressIndicator?.isVisible = progressVisible
        binding?.imageView?.isVisible = imageVisible
        // Text aligns to the start beside a visible image and is centred when the image is hidden.
        binding?.tipsText?.gravity = when (imageVisible) {
            true -> Gravity.START
            else -> Gravity.CENTER
        }

        if (imageVisible) binding?.imageView?.let {
            // One full 0 to 360 degree turn per 1000 ms, repeated without end, so the image spins
            // once a second.
            rotationAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                start()
            }
        }
    }
}
