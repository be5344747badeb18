/*
 * Builds a product card from its own layout, structured like the newer card. Construction applies
 * the CardView styling, inflates and binds the required views into a ProductBinding, gives the
 * container the buy_product_bg background and registers its debounced click once. That click reads
 * data when it fires, so it reports whichever product the latest setupData stored. setupData only
 * fills in text: the tip, the title, the current price with a half-size currency symbol and the
 * struck-through old price. create builds an instance in code, fills it in and attaches the
 * callback.
 */
package com.britefen.user.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.trimUselessZeros
import com.solveno.common.exts.setOnSafeClick as setDebouncedClick
import productbinding.ProductBinding
import studio.britefen.audioedit.R
import app.util.UiUtilsKt.findViewByIdRecursive
import util.toPx

class ProductByTimeView(context: Context, attrs: AttributeSet?, defStyle: Int) : CardView(context, attrs, defStyle) {

    /**
     * All card styling and the click registration run in this initializer during construction,
     * before setupData can be called.
     */
    private val binding = run {
        radius = 8.toPx
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            elevation = 6.toPx
        } else {
            elevation = 3.toPx
        }
        // CardView adds shadow padding on every API level, so the content size stays the same
        // across versions.
        useCompatPadding = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The shadow colour setter exists only on API 28 and later.
            outlineSpotShadowColor = Color.parseColor("#1C000000")
        }

        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_product_by_time_, this, false).also {
            addView(it)
        }
        val rootLayout = rootView as ConstraintLayout

        // 缺少必需的子 View 时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val previousPrice = findViewByIdRecursive(rootView, R.id.previous_price) as TextView?
            ?: missingView(R.id.previous_price)
        val previousPriceCenterLine = findViewByIdRecursive(rootView, R.id.previous_price_center_line) as Guideline?
            ?: missingView(R.id.previous_price_center_line)
        val price = findViewByIdRecursive(rootView, R.id.price) as TextView? ?: missingView(R.id.price)
        val priceCenterLine = findViewByIdRecursive(rootView, R.id.price_center_line) as Guideline?
            ?: missingView(R.id.price_center_line)
        val priceTipTitle = findViewByIdRecursive(rootView, R.id.price_tip_title) as TextView?
            ?: missingView(R.id.price_tip_title)
        val title = findViewByIdRecursive(rootView, R.id.title) as TextView? ?: missingView(R.id.title)
        val titleCenterLine = findViewByIdRecursive(rootView, R.id.title_center_line) as Guideline?
            ?: missingView(R.id.title_center_line)
        ProductBinding(
            rootLayout, rootLayout, previousPrice, previousPriceCenterLine, price,
            priceCenterLine, priceTipTitle, title, titleCenterLine, 1
        ).apply {
            val container = this.container

            //设置container的背景
            container.background = ContextCompat.getDrawable(context, R.drawable.buy_product_bg)

            // 设置单击事件
            container.run {
                setDebouncedClick {
                    // data is read at click time, so a click before setupData throws
                    // UninitializedPropertyAccessException; onItemClick is also looked up only
                    // when the click arrives.
                    onItemClick?.invoke(this@ProductByTimeView.data)
                }
            }
        }
    }

    var onItemClick: ((Product) -> Unit)? = null

    lateinit var data: Product

    fun setupData(product: Product) {
        // Storing the product here is what the click handler registered at construction later
        // reads.
        this.data = product
        val currencyText = product.currency.shortDes
        binding.priceTipTitle.text = product.priceTip
        binding.priceTipTitle.isVisible = product.priceTip.isNotEmpty()

        binding.title.text = product.title

        // 价格中的货币符号缩小显示
        val priceStr = currencyText + product.price.toString().trimUselessZeros()
        val priceStr_span = SpannableString(priceStr)
        // For currency "€" and price text "9.9" the string is "€9.9", and the half-size span
        // covers only index 0 to 1; an empty currency gives a zero-length span.
        val startIndex = priceStr.indexOf(currencyText)
        if (startIndex != -1) {
            val endIndex: Int = startIndex + currencyText.length
            val sizeSpan = RelativeSizeSpan(0.5f) // 设置字体大小，可根据需要调整
            priceStr_span.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.price.text = priceStr_span

        //原价$100
        val leftPreviousPriceStr = currencyText + product.oldPrice.toString().trimUselessZeros()
        val spanText = SpannableStringBuilder(leftPreviousPriceStr)
        // The strikethrough spans the full old price, including its currency symbol.
        spanText.setSpan(StrikethroughSpan(), 0, leftPreviousPriceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.previousPrice.text = spanText
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Passes selection on to the container so its state-based drawables can reflect it.
        binding.container.isSelected = selected
    }

    companion object {
        @JvmStatic
        fun create(context: Context, product: Product, onItemClick: ((Product) -> Unit)?): ProductByTimeView {
            // Passes null attrs and style 0, so only the programmatic styling applies. The order
            // of the next two steps does not matter, because the click handler reads onItemClick
            // only when it fires.
            val view = ProductByTimeView(context, null, 0)
            view.setupData(product)
            view.onItemClick = onItemClick
            return view
        }
    }
}
