/*
 * Sets up the state for a bargain offer screen. On creation, a background coroutine reads a
 * bargain config and a product from saved state. It attaches an RMB coupon priced from the config,
 * fills the config's title and content templates, and publishes the results as LiveData. The title
 * and spannable content are derived from product updates, so they refresh only when a product is
 * posted.
 */
package com.britefen.user.ui.buyProduct.bargin

import android.text.SpannableString

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.model.BargainConfig
import com.britefen.user.data.model.Currency
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.Coupon

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

class BargainViewModel(
    val savedStateHandle: SavedStateHandle,
    val resourceHandler: ResourceHandler
) : ViewModel() {

    val mutablePayMethod = MutableLiveData(PayMethod.Wechat)
    val payMethod: LiveData<PayMethod> = mutablePayMethod

    val mutableProduct = MutableLiveData<Product>()
    val product: LiveData<Product> = mutableProduct

    val mutableContent = MutableLiveData<String>()
    val mutableTitle = MutableLiveData<String>()

    /**
     * Reads mutableTitle again on each product change, so a title posted on its own emits nothing
     * here.
     */
    val titleText: LiveData<String?> = mutableProduct.map {
        mutableTitle.value
    }

    val spannableContent: LiveData<SpannableString> = mutableProduct.map {
        SpannableString(mutableContent.value.orEmpty())
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Both saved-state entries are required: a missing key or a value of the wrong type
            // throws inside this coroutine.
            val bargainConfigure = savedStateHandle.get<Any>("BARGAIN_CONFIGURE_KEY")!! as BargainConfig
            // Apply the bargain coupon to the product passed in the saved state
            val product = (savedStateHandle.get<Any>("BARGAIN_PRODUCT_KEY")!! as Product).copy(
                coupon = Coupon.newBuilder()
                    .setCurrency(Currency.RMB.ordinal)
                    .setPrice(bargainConfigure.couponPrice).build()
            )
            val title = String.format(
                bargainConfigure.formatTitle,
                product.couponDes
            )
            mutableTitle.postValue(title)
            val content = String.format(
                bargainConfigure.formatContent,
                product.couponDes,
                product.priceWithCouponDes
            )
            mutableContent.postValue(content)
            // Posted last, so the title and content are already set when the product-driven maps
            // run.
            mutableProduct.postValue(product)
        }
    }
}
