/*
 * Shows a title and body received as arguments, with a close control that navigates back.
 * onCreateView inflates fragment_text, looks up four required child views and wraps them in a
 * ListLoadingBinding, throwing when any of them is absent. onViewCreated then reads that binding,
 * so it depends on onCreateView having returned normally.
 */
package com.solveno.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.viewbinding.ViewBindings.findChildViewById

import ui.binding.ListLoadingBinding

import navigation.NavigationUtils

import studio.britefen.audioedit.R

import com.solveno.common.exts.setOnSafeClick

class TextFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationUtils.setupStatusBar(this, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_text, container, false)
        // Id of the first required child view that is missing
        var id = R.id.close
        val close = findChildViewById(view, R.id.close) as ImageView?
        if (close != null) {
            // id moves on only after each lookup succeeds. For example, with close and
            // content_text present but title absent, it stays R.id.title for the error below.
            id = R.id.content_text
            val contentText = findChildViewById(view, R.id.content_text) as TextView?
            if (contentText != null) {
                id = R.id.title
                val titleText = findChildViewById(view, R.id.title) as TextView?
                if (titleText != null) {
                    id = R.id.top_bar
                    val topBar = findChildViewById(view, R.id.top_bar) as ConstraintLayout?
                    if (topBar != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = ListLoadingBinding(root, close, contentText, titleText, topBar)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // getResourceName gives the package:type/entry form, so the message names the missing
        // view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.subtitleText as TextView).text = arguments?.getString("TITLE_KEY")
        // The "TITLE_KEY" argument goes into the binding's subtitleText and "CONTENT_KEY" into
        // titleText; a missing argument sets null text.
        binding.titleText.text = arguments?.getString("CONTENT_KEY")
        (binding.iconView as View).setOnSafeClick {
            // Does nothing once the fragment is detached, because activity is then null.
            activity?.onBackPressed()
        }
    }
}
