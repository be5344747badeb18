/*
 * Clickable text span that runs its callback on click, if one is set.
 */
package app.ui.buyproduct

import android.text.style.ClickableSpan
import android.view.View

class ActionSpan(val callback: (() -> Unit)?) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback?.invoke()
    }
}
