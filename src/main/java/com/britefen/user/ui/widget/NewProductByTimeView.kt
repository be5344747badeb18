/*
 * Builds a product card that styles itself as a rounded, elevated CardView and inflates a price
 * layout as its only child. At construction it bundles the required text views and guidelines into
 * a ProductBinding. setupData stores the product and fills in the tip, the title, the current
 * price with a half-size currency symbol and the struck-through old price. It also registers a
 * debounced click on the container that passes that product to onItemClick. Selection on the card
 * is mirrored onto the container.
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
import androidx.core.view.isVisible
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.trimUselessZeros
import com.solveno.common.exts.setOnSafeClick as setDebouncedClick
import logging.AppLog
import productbinding.ProductBinding
import studio.britefen.audioedit.R
import app.util.UiUtilsKt.findViewByIdRecursive
import util.toPx

class NewProductByTimeView(context: Context, attrs: AttributeSet?, defStyle: Int) : CardView(context, attrs, defStyle) {


    /**
     * Card styling runs inside the binding initializer, so it is applied during construction
     * before inflation; elevation is 6 on Android P and later and 3 before, both passed through
     * toPx.
     */
    private val binding = run {
        radius = 8.toPx
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            elevation = 6.toPx
        } else {
            elevation = 3.toPx
        }
        // Makes CardView add padding for its shadow on every API level, so the content size stays
        // consistent across versions.
        useCompatPadding = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // outlineSpotShadowColor exists only from API 28, hence the second version check.
            outlineSpotShadowColor = Color.parseColor("#1C000000")
        }

        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_new_product_by_time_, this, false).also {
            addView(it)
        }
        // The layout root must be a ConstraintLayout; it is passed as both of the first two
        // ProductBinding arguments.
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
            priceCenterLine, priceTipTitle, title, titleCenterLine, 0
        )
    }

    /**
     * Read only when a click happens, so assigning it after setupData still takes effect.
     */
    @JvmField var onItemClick: ((Product) -> Unit)? = null

    /**
     * Accessing data before the first setupData call throws UninitializedPropertyAccessException.
     */
    lateinit var data: Product

    fun setupData(product: Product) {
        this.data = product
        AppLog.info("setupData")
        AppLog.debug("product is $product")
        val currencyText = product.currency.shortDes
        binding.priceTipTitle.text = product.priceTip
        // The tip view is hidden when the tip is an empty string.
        binding.priceTipTitle.isVisible = product.priceTip.isNotEmpty()

        binding.title.text = product.title

        // 价格中的货币符号缩小显示
        val priceStr = currencyText + product.price.toString().trimUselessZeros()
        val priceStr_span = SpannableString(priceStr)
        // Because the currency is prepended, indexOf finds it at 0. Currency "$" with price text
        // "12.5" gives "$12.5", and the span covers index 0 to 1, shrinking only "$". An empty
        // currency text gives a zero-length span.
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
        // The strike covers the whole string, currency symbol included.
        spanText.setSpan(StrikethroughSpan(), 0, leftPreviousPriceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.previousPrice.text = spanText

        // 设置单击事件
        binding.container.run {
            // The lambda captures the product passed to this call, while onItemClick is looked up
            // when the click fires.
            setDebouncedClick {
                onItemClick?.invoke(product)
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Lets the inner container's state-dependent drawables follow the card's selected state.
        binding.container.isSelected = selected
    }
}
