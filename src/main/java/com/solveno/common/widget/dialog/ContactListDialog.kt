/*
 * Bottom sheet dialog that shows two contact rows and a cancel button. onCreateView inflates the
 * layout and builds the binding by hand, throwing if a required child is missing. onViewCreated
 * then fills the row texts and wires the clicks, so it relies on the binding already being set.
 * Callers set the row callbacks in the block passed to show, which runs before the dialog is
 * shown.
 */
package com.solveno.common.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentManager
import com.solveno.common.exts.setOnSafeClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import n3.ContactListBinding
import o3.WindowEdgeToEdge
import p3.BottomSheetShowListener
import studio.britefen.audioedit.R

class ContactListDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactListBinding

    /** Called with the address or number shown on the chosen row. */
    var onEmailClick: ((String) -> Unit)? = null
    /**
     * Called with the number shown on the second row. When it is null, a click on that row only
     * closes the dialog.
     */
    var onQqClick: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_contact_list, container, false)
        // Id of the view that is checked, reported when it is missing
        var missingId = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, R.id.cancel_button)
        // Each child is looked up in turn, and missingId moves to the next id before that lookup,
        // so the exception names the first absent view. Example: if cancel_button and divider
        // exist but divider2 does not, missingId is divider2 when the chain falls through.
        if (cancelButton != null) {
            missingId = R.id.divider
            // Both dividers are only checked for presence, and the binding does not keep them.
            if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                missingId = R.id.divider2
                if (ViewBindings.findChildViewById<View>(view, R.id.divider2) != null) {
                    missingId = R.id.email_text
                    val emailText = ViewBindings.findChildViewById<TextView>(view, R.id.email_text)
                    if (emailText != null) {
                        missingId = R.id.qq_text
                        val qqText = ViewBindings.findChildViewById<TextView>(view, R.id.qq_text)
                        if (qqText != null) {
                            // The cast assumes the inflated root is a ConstraintLayout; any other
                            // root throws ClassCastException.
                            binding = ContactListBinding(
                                view as ConstraintLayout,
                                cancelButton,
                                emailText,
                                qqText
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? yields null for any other dialog type, and then no show listener is attached.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.setOnShowListener(
            BottomSheetShowListener(
                bottomSheetDialog
            )
        )
        // Edge-to-edge setup runs only when the dialog has a window.
        dialog?.window?.let { WindowEdgeToEdge.setup(it) }
        binding.emailText.text = getString(R.string.contact_email_des, "support@mail.example")
        // A row hands its value to its callback, then the dialog closes.
        binding.emailText.setOnSafeClick {
            onEmailClick?.invoke("support@mail.example")
            this@ContactListDialog.dismiss()
        }
        binding.qqText.text = getString(R.string.contact_qq_des, "100000000")
        binding.qqText.setOnSafeClick {
            onQqClick?.invoke("100000000")
            this@ContactListDialog.dismiss()
        }
        // Cancel closes the dialog without calling either callback.
        binding.cancelButton.setOnSafeClick {
            this@ContactListDialog.dismiss()
        }
    }

    companion object {
        /**
         * block runs on the new instance before show, so callbacks set there are in place before
         * any click. The shown instance is returned, and the fixed tag names it in the fragment
         * manager.
         */
        fun show(fragmentManager: FragmentManager, block: ContactListDialog.() -> Unit) =
            ContactListDialog().apply(block).also { it.show(fragmentManager, "ContactListDialog") }
    }
}
