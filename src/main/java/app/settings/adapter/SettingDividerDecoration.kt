/*
 * Draws the given drawable as a divider across the RecyclerView's padded width, just below each
 * attached child's bottom margin.
 */
package app.settings.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class SettingDividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Draw a divider below every child except the last one
        val count = parent.childCount - 2
        // With 3 children, count is 1, so 0..1 draws under children 0 and 1. With 0 or 1 child the
        // range is empty.
        for (index in 0..count) {
            val child = parent.getChildAt(index)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
