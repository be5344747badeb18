package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The terms-of-service link in the privacy text; the link colour comes from its own colour span.
 */
class TermsClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
