/*
 * Shows a consent dialog that cannot be cancelled. It reads its colors and agree-button drawable
 * from the theme in onCreate, applies them once onCreateView has bound the views, and in
 * onViewCreated builds body text with clickable, colored spans over the terms and privacy phrases.
 * onCreate must run before onCreateView, because setupViews reads the fields it fills. The spans
 * and the agree button call the public callbacks when tapped, and disagreeing finishes the host
 * activity.
 */
package com.solveno.common.widget.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ui.binding.PrivacyDialogBinding

import span.PrivacyClickSpan
import span.TermsClickSpan

import studio.britefen.audioedit.R

import styles.PrivacyDialogAttrs

import com.solveno.common.exts.setOnSafeClick

@AndroidEntryPoint
class PrivacyDialog : Hilt_PrivacyDialog() {
    /**
     * These defaults remain if the theme is null, and they also remain for any attribute not yet
     * read when the lookup in onCreate throws.
     */
    private var titleColor: Int = Color.BLACK
    private var contentColor: Int = Color.parseColor("#FF505050")
    private var linkColor: Int = Color.parseColor("#FE6D87")
    private var agreeButtonTextColor: Int = Color.WHITE
    private var backgroundColor = Color.WHITE
    /**
     * This starts from the default contentColor, not the themed one. onCreate rereads it with the
     * themed contentColor as the fallback.
     */
    private var disagreeButtonTextColor = contentColor
    /**
     * Stays null until onCreate runs. A null here makes setupViews clear the agree button's
     * background.
     */
    private var agreeButtonBackground: Drawable? = null

    /**
     * The spans and the agree listener read these properties at the moment of the tap, so a
     * callback assigned after the dialog is shown still fires.
     */
    var onTermsClick: (() -> Unit)? = null
    var onPrivacyClick: (() -> Unit)? = null
    var onAgreeClick: (() -> Unit)? = null

    /**
     * Assigned only in onCreateView, so any access before then throws.
     */
    private lateinit var binding: PrivacyDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog and its views are created, so that the theme overlay
        // applies to them.
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_PrivacyDialog
        )
        // Back presses and outside taps do not dismiss the dialog, so the user has to pick one of
        // the two buttons.
        isCancelable = false

        val context = requireContext()
        // Values are read by their position in PrivacyDialogAttrs.attrs: 0 background, 1 content,
        // 2 disagree text, 3 agree drawable, 4 agree text, 5 link, 6 title. An unset attribute
        // takes the fallback given beside it.
        context.theme?.obtainStyledAttributes(PrivacyDialogAttrs.attrs)?.let {
            try {
                backgroundColor =
                    it.getColor(0, Color.WHITE)
                titleColor = it.getColor(6, Color.BLACK)
                contentColor =
                    it.getColor(
                        1,
                        ContextCompat.getColor(context, R.color.privacy_content_color)
                    )
                linkColor =
                    it.getColor(
                        5,
                        ContextCompat.getColor(context, R.color.primaryColor)
                    )
                agreeButtonTextColor =
                    it.getColor(4, Color.WHITE)
                // This must come after the contentColor read above, so that an unset disagree
                // color follows the themed content color.
                disagreeButtonTextColor =
                    it.getColor(2, contentColor)
                agreeButtonBackground =
                    it.getDrawable(3)
                        ?: context.getDrawable(R.drawable.agree_button_bg)
            } catch (e: Exception) {
                // Fields assigned before the failure keep their themed values, and the rest keep
                // their defaults.
                e.printStackTrace()
            } finally {
                // Runs whether or not a read failed, so the TypedArray is always returned.
                it.recycle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_privacy, container, false)
        // Bind the layout's views by hand; a missing one is reported by its resource name.
        var id = R.id.agree_button
        // id is updated before each lookup, so when a lookup fails it still holds the ID of the
        // first missing view.
        val agreeButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (agreeButton != null) {
            id = R.id.container
            val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (containerLayout != null) {
                id = R.id.content
                val content = ViewBindings.findChildViewById<TextView>(view, id)
                if (content != null) {
                    id = R.id.disagree_button
                    val disagreeButton = ViewBindings.findChildViewById<TextView>(view, id)
                    if (disagreeButton != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, id)
                        if (title != null) {
                            // The root of the inflated layout is cast to FrameLayout.
                            binding = PrivacyDialogBinding(
                                view as FrameLayout,
                                agreeButton,
                                containerLayout,
                                content,
                                disagreeButton,
                                title
                            )
                            // The fields set in onCreate are already present here, so the styling
                            // is applied as soon as the binding exists.
                            setupViews()
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setupViews() {
        binding.apply {
            // The background color is set on the content text view only, not on the root or the
            // container.
            content.setBackgroundColor(backgroundColor)
            title.setTextColor(titleColor)
            content.setTextColor(contentColor)
            agreeButton.setTextColor(agreeButtonTextColor)
            agreeButton.background = agreeButtonBackground
            disagreeButton.setTextColor(disagreeButtonTextColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click spans receive taps only when the text view has a link movement method.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        // Building the text waits until the lifecycle reaches STARTED.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.Default) {
                val termsOfService = getString(R.string.terms_of_service)
                val privacyPolicy = getString(R.string.privacy_policy)
                // The two phrases become format arguments of the description. For example, a
                // template "Read %1$s and %2$s" with the phrases "Terms" and "Privacy" gives "Read
                // Terms and Privacy".
                val fullText = getString(
                    R.string.privacy_simple_description,
                    termsOfService,
                    privacyPolicy
                )
                val spannableString = SpannableString(fullText)
                spannableString.apply {
                    // In that example indexOf gives 5, so the terms span covers 5 to 10.
                    // lastIndexOf at the privacy step gives 15, so that span covers 15 to 22.
                    val termsIndex = fullText.indexOf(termsOfService)
                    setSpan(
                        TermsClickSpan { onTermsClick?.invoke() },
                        termsIndex,
                        termsIndex + termsOfService.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val privacyIndex = fullText.lastIndexOf(privacyPolicy)
                    setSpan(
                        PrivacyClickSpan { onPrivacyClick?.invoke() },
                        privacyIndex,
                        privacyIndex + privacyPolicy.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // The color spans are added separately so that both phrases draw in linkColor.
                    setSpan(
                        ForegroundColorSpan(linkColor),
                        privacyIndex,
                        privacyIndex + privacyPolicy.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(linkColor),
                        termsIndex,
                        termsIndex + termsOfService.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                // The text view is changed only on the main thread.
                withContext(Dispatchers.Main) {
                    binding.content.text = spannableString
                }
            }
        }

        // The dialog is not dismissed here; the callback decides what happens next.
        binding.agreeButton.setOnSafeClick {
            onAgreeClick?.invoke()
        }

        binding.disagreeButton.setOnSafeClick {
            // Disagreeing closes the whole host activity rather than only the dialog.
            requireActivity().finish()
        }
    }

    companion object {}
}
