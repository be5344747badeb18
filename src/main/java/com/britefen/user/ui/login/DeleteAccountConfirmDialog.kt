/*
 * Shows a confirmation dialog for deleting the user's account. Cancel closes it; confirm shows a
 * non-cancelable loading ResultDialog and then calls LoginPayManager.deleteAccount. The result
 * comes back separately through UserEventRepository events, collected while the view is alive.
 * Both Success and Failed show a short result tip and close the loading dialog, and Success also
 * closes this dialog. The resultDialog field links the confirm click to that later event, and
 * binding must be set in onCreateView before onViewCreated reads it.
 */
package com.britefen.user.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.solveno.common.exts.collectWithLifecycle
import views.resolveColor
import com.solveno.common.exts.setOnSafeClick
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.DeleteAccountEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteAccountDialogBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import studio.britefen.audioedit.R

/**
 * Dialog asking the user to confirm the deletion of the account.
 */
@AndroidEntryPoint
class DeleteAccountConfirmDialog : Hilt_DeleteAccountConfirmDialog() {
    /**
     * Builds a new dialog, lets the optional block configure it, and shows it under a fixed tag; a
     * null block shows it unconfigured.
     */
    companion object {
        @Keep
        fun showDialog(fragmentManager: FragmentManager, block: (DeleteAccountConfirmDialog.() -> Unit)?) {
            DeleteAccountConfirmDialog().apply {
                block?.invoke(this)
            }.show(fragmentManager, "DeleteAccountConfirmDialog")
        }
    }

    @Inject
    lateinit var loginPayManager: LoginPayManager

    /**
     * Assigned only when onCreateView succeeds, so any access before that throws an
     * uninitialized-property exception.
     */
    lateinit var binding: DeleteAccountDialogBinding

    /**
     * Loading dialog from the latest confirm click, kept so the event handler can dismiss it; null
     * when none is tracked.
     */
    var resultDialog: ResultDialog? = null

    @Inject
    lateinit var userEventRepository: UserEventRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_delete_account_dialog, container, false)
        // Every required child must be present; otherwise report the id of the missing one.
        var id = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (cancelButton != null) {
            id = R.id.confirm_button
            val confirmButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (confirmButton != null) {
                id = R.id.description
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.divider
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = R.id.divider2
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                // Assumes the inflated root is a ConstraintLayout; any other root
                                // type throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = DeleteAccountDialogBinding(root, cancelButton, confirmButton, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The typed array must be recycled after both colors are read, which is done below.
        val attrs = requireContext().obtainStyledAttributes(R.styleable.LoginDialogStyle)
        // When the theme leaves this attribute unset, getColor returns the resolved fallback color
        // instead.
        val titleColor = attrs.getColor(
            6,
            view.resolveColor(R.color.bottom_sheet_dialog_title_color)
        )
        val slogenColor = attrs.getColor(
            5,
            view.resolveColor(R.color.sub_title_color)
        )

        binding.title.setTextColor(titleColor)
        binding.cancelButton.setTextColor(slogenColor)

        attrs.recycle()

        binding.cancelButton.setOnSafeClick {
            dismiss()
        }

        binding.confirmButton.setOnSafeClick {
            // The loading dialog is shown before deleteAccount is called, so it is visible while
            // the request runs.
            lifecycleScope.launch {
                resultDialog = ResultDialog.show(childFragmentManager) {
                    setLoading(R.string.delete_account_ing)
                    isCancelable = false
                }
                loginPayManager.deleteAccount()
            }
        }

        // Tied to viewLifecycleOwner, so events are handled only while this dialog's view exists.
        userEventRepository.events().collectWithLifecycle(viewLifecycleOwner) {
            when (it) {
                is DeleteAccountEvent.Success -> {
                    // The tip goes on the activity's fragment manager rather than this dialog's,
                    // since this dialog is dismissed right after.
                    val fragmentManager = requireActivity().supportFragmentManager
                    ResultDialog().apply {
                        autoDismiss(true)
                        setTip(R.string.delete_account_success, iconRes = R.drawable.ic_success)
                    }.show(fragmentManager, "ResultDialog")
                    resultDialog?.dismiss()
                    resultDialog = null

                    dismiss()
                }

                is DeleteAccountEvent.Failed -> {
                    val fragmentManager = requireActivity().supportFragmentManager
                    ResultDialog().apply {
                        autoDismiss(true)
                        setTip(R.string.delete_account_failed, iconRes = R.drawable.ic_wrong)
                    }.show(fragmentManager, "ResultDialog")
                    resultDialog?.dismiss()
                    resultDialog = null
                }
            }
        }
    }
}
