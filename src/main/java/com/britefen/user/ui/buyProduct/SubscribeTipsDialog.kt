/*
 * Shows a tips bottom sheet whose inflated layout must be a NestedScrollView holding content and
 * title text views. onCreateView checks both children before returning the root, and onViewCreated
 * has a BottomSheetDialog expand when it is shown.
 */
package com.britefen.user.ui.buyProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.expandOnShow
import androidx.viewbinding.ViewBindings.findChildViewById
import studio.britefen.audioedit.R

class SubscribeTipsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_subscribe, container, false)
        // id always holds the last id checked, so the exception names the missing child: if
        // content is present but title is absent, the message names title.
        var id = R.id.content
        if (findChildViewById<TextView>(view, id) != null) {
            id = R.id.title
            if (findChildViewById<TextView>(view, id) != null) {
                // This cast throws ClassCastException if the layout root is not a
                // NestedScrollView.
                return view as NestedScrollView
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null if the fragment has no dialog, and then nothing is applied.
        dialog?.apply {
            if (this is BottomSheetDialog) {
                this.expandOnShow()
            }
        }
    }
}
