package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The privacy-policy link in the privacy text; the link colour comes from its own colour span.
 */
class PrivacyClickSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
