/*
 * Confirmation dialog whose message, button labels, listeners and outside-touch cancelling are set
 * through properties before it is shown. onCreateView inflates the layout and builds the binding,
 * onStart adjusts the window, and onViewCreated copies the stored settings into the views and
 * wires the clicks.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.solveno.common.exts.setOnSafeClick
import databinding.DialogConfirmBinding
import studio.britefen.audioedit.R
import views.ViewFinder

class ConfirmDialog :
    DialogFragment() {
    @StringRes
    var messageResId: Int? = null
    var messageText: CharSequence? = null

    /**
     * Sets both fields at once, so passing only one clears the other; if both are given, the text
     * wins in onViewCreated.
     */
    fun setMessage(@StringRes integer: Int?=null,charSequence: CharSequence?=null){
        messageResId = integer
        messageText = charSequence
    }
    /**
     * Read only in onStart, so it must be set before the dialog starts.
     */
    var canceledOnTouchOutside = false

    @StringRes
    var positiveButtonTextResId: Int = R.string.confirm
    /**
     * Null means no negative button: onViewCreated hides it and the divider next to it.
     */
    @StringRes
    var negativeButtonTextResId: Int? = null

    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    fun setNegativeButton(@StringRes buttonTextId: Int, listener: () -> Unit) {
        negativeButtonTextResId = buttonTextId
        negativeListener = listener
    }

    /**
     * Assigned only when onCreateView finds every child; onViewCreated relies on that.
     */
    lateinit var binding: DialogConfirmBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.divider
        val divider = ViewFinder.findChildView<View>(view, R.id.divider)
        if (divider != null) {
            id = R.id.divider2
            val divider2 = ViewFinder.findChildView<View>(view, R.id.divider2)
            if (divider2 != null) {
                id = R.id.message_text
                val messageTextView = ViewFinder.findChildView(view, R.id.message_text) as TextView?
                if (messageTextView != null) {
                    id = R.id.negative_button
                    val negativeButton = ViewFinder.findChildView(view, R.id.negative_button) as TextView?
                    if (negativeButton != null) {
                        id = R.id.position_button
                        val positionButton = ViewFinder.findChildView(view, R.id.position_button) as TextView?
                        if (positionButton != null) {
                            binding = DialogConfirmBinding(
                                view as FrameLayout,
                                divider,
                                divider2,
                                messageTextView,
                                negativeButton,
                                positionButton
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null; id still holds that child's id, e.g.
        // R.id.message_text if both dividers were found, and its resource name goes into the
        // exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Dims what lies behind to 30% and drops the window background, so only the inflated
        // layout is drawn.
        dialog?.window?.setDimAmount(0.3f)
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource message is applied first so that a non-null messageText overrides it.
        messageResId?.let {
            binding.messageText.setText(getString(it))
        }

        messageText?.let {
            binding.messageText.text = it
        }

        binding.positionButton.text = getString(positiveButtonTextResId)

        // Clicks only call the listener; nothing here dismisses the dialog.
        binding.positionButton.setOnSafeClick {
            positiveListener?.invoke()
        }

        // The button and divider2 share one visibility flag, derived from whether a negative label
        // was set.
        val haveNegative = negativeButtonTextResId != null
        binding.negativeButton.isVisible = haveNegative
        binding.divider2.isVisible = haveNegative

        negativeButtonTextResId?.let {
            binding.negativeButton.text = getString(it)
        }

        binding.negativeButton.setOnSafeClick {
            negativeListener?.invoke()
        }
    }
}
