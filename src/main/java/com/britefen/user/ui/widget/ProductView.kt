/*
 * Switches the layout's background colour between selected and normal resources each time its
 * selected state is set.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britefen.user.data.model.Product
import java.util.Objects
import studio.britefen.audioedit.R

class ProductView protected constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var product: Product? = null

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // isSelected already holds the new value, because super.setSelected ran first.
        val colorId = if (isSelected) R.color.product_selected_color else R.color.product_normal_color
        setBackgroundColor(ContextCompat.getColor(context, colorId))
        // Throws NullPointerException when product is null, and the background has already been
        // recoloured by then.
        Objects.requireNonNull(product)
    }
}
