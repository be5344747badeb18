package com.britefen.user.ui.buyProduct.bargin

import android.text.SpannableString

import androidx.lifecycle.LiveData
import androidx.lifecycle.a0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u_2
import androidx.lifecycle.y_2

import app.util.AppUtils

import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.model.BargainConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.Coupon

import coroutine.CoroutineDispatchers

import kotlinx.coroutines.launch

class BargainViewModel(
    val savedStateHandle: u_2,
    val resourceHandler: ResourceHandler
) : a0_2() {

    val mutablePayMethod = p_2(PayMethod.Wechat)
    val payMethod: LiveData<PayMethod> = mutablePayMethod

    val mutableProduct = p_2<Product>()

    val mutableContent = p_2<String>()
    val mutableTitle = p_2<String>()

    /**
     * Changing mutableTitle alone does not update this; only a product change does.
     */
    val titleText: LiveData<String> = y_2.a(mutableProduct) {
        mutableTitle.value
    }

    val spannableContent: LiveData<SpannableString> = y_2.a(mutableProduct) {
        // A null content gives an empty SpannableString.
        SpannableString(mutableContent.value.orEmpty())
    }

    init {
        AppUtils.getViewModelScope(this).launch(CoroutineDispatchers.background) {
            // Both saved-state entries are required; a missing key or a wrong type throws inside
            // this coroutine.
            val bargainConfigure = savedStateHandle.a["BARGAIN_CONFIGURE_KEY"]!! as BargainConfig
            // Apply the bargain coupon to the product passed in the saved state
            val product = (savedStateHandle.a["BARGAIN_PRODUCT_KEY"]!! as Product).copy(
                coupon = Coupon.newBuilder()
                    .setCurrency(Currency.RMB.ordinal)
                    .setPrice(bargainConfigure.couponPrice).build()
            )
            val title = String.format(
                bargainConfigure.formatTitle,
                product.couponDes
            )
            mutableTitle.l(title)
            val content = String.format(
                bargainConfigure.formatContent,
                product.couponDes,
                product.priceWithCouponDes
            )
            mutableContent.l(content)
            // Set the product last: titleText and spannableContent recompute only when the product
            // changes and read the title and content at that moment.
            mutableProduct.l(product)
        }
    }
}
