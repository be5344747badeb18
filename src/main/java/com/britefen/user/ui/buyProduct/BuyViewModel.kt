/*
 * Drives the product purchase screen: it loads the subscription config and product list, attaches
 * a saved coupon to the Forever product, and tracks which product and pay method are chosen. The
 * selected index feeds a derived product LiveData, which is combined with the user from the base
 * class to build the buy button's price state. The init coroutine must finish loading before
 * selection or payment works, because the product list and selected index start empty. Clickable
 * text spans send button events through a single-use event stream, and payment goes to the WeChat
 * or Alipay flows inherited from BaseLoginPayViewModel.
 */
package com.britefen.user.ui.buyProduct

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ui.buyproduct.ActionSpan
import app.ui.buyproduct.PriceState
import app.ui.buyproduct.ProductIntent
import com.alipay.sdk.app.PayTask
import com.solveno.common.utils.ResourceHandler
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.BuyConfig
import com.britefen.user.data.model.CouponConfig
import com.britefen.user.data.model.FeatureViewModel
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import com.britefen.user.data.model.TimeType
import com.britefen.user.data.prefs.CouponPreference
import com.britefen.user.data.prefs.UnFinishedOrderPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.user.data.repository.AlipayRepository
import com.britefen.user.data.repository.WechatRepository
import com.britefen.user.datastore.Coupon
import com.britefen.user.datastore.User
import com.britefen.user.ui.login.BaseLoginPayViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.datastore.isCouponValid
import app.events.Event2
import app.events.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import studio.britefen.audioedit.R
import app.subscription.BuyConfigImpl
import app.util.isNotExpired

class BuyViewModel(
    private val resourceHandler: ResourceHandler,
    alipayRepository: AlipayRepository,
    userPreference: UserPreference,
    wechatRepository: WechatRepository,
    api: IWXAPI,
    @JvmField val buyConfig: BuyConfig,
    userEventRepository: UserEventRepository,
    private val couponPreference: CouponPreference,
    unFinishedOrderPreference: UnFinishedOrderPreference
) : BaseLoginPayViewModel(
    alipayRepository,
    userPreference,
    wechatRepository,
    userEventRepository,
    unFinishedOrderPreference,
    api
) {

    /**
     * Events the screen consumes once; the clickable spans built below send them.
     */
    sealed class UiEvent {
        sealed class ButtonEvent : UiEvent() {
            object LoginClicked : UiEvent()

            object ContactUsClicked : ButtonEvent()

            object BuyDescriptionClicked : ButtonEvent()
        }
    }

    /**
     * Set during init to the last Forever product in the list, then cleared again when the bargain
     * feature is disabled.
     */
    var foreverProduct: Product? = null

    private val _purchaseEvents = MutableLiveData<Event2<ProductIntent>>()
    val purchaseEvents: LiveData<Event2<ProductIntent>> = _purchaseEvents

    /**
     * Assigned only inside the init coroutine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionConfig: SubscriptionConfig

    @JvmField val coupon: LiveData<Coupon> = couponPreference.coupons.asLiveData()

    /**
     * The cast throws ClassCastException if buyConfig is any other BuyConfig implementation.
     */
    val features: List<FeatureViewModel> =
        (buyConfig as BuyConfigImpl).featureData

    /**
     * Defaults to WeChat until setPayMethod is called.
     */
    val mutablePayMethod = MutableLiveData<PayMethod>(PayMethod.Wechat)

    val enterTimes: LiveData<Int> = userPreference.observeUserType().asLiveData()

    fun getSubscriptionConfig(): SubscriptionConfig = subscriptionConfig

    suspend fun hasShownBargainDialog(): Boolean = userPreference.observeLoggedIn().first() ?: false

    private val _events = SingleLiveEvent<UiEvent>()
    val uiEvents: SingleLiveEvent<UiEvent> = _events

    /**
     * Filled once by init; updateCouponForForeverProduct edits the list in place without setting a
     * new value, so observers of this LiveData are not notified of that edit.
     */
    val mutableProductList = MutableLiveData<MutableList<Product>>()
    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = _selectedIndex

    /**
     * Recomputed only when the index changes, not when the list changes; getOrNull gives null for
     * an index past the end, such as 0 while the list is still empty.
     */
    private val selectedProduct = selectedIndex.map { index ->
        mutableProductList.value?.getOrNull(index)
    }

    val buyButtonEnabled: LiveData<Boolean> = selectedProduct.map { product -> product != null }

    /**
     * Rebuilt whenever the user or the selected product changes; a user whose membership has not
     * expired always gets a disabled button, whatever product is chosen.
     */
    val buyButtonState: LiveData<PriceState> = userLiveData.switchMap { user ->
        selectedProduct.map { product ->
            // a selected product is required to build the button state
            if (product == null) return@map PriceState.Disabled(description = "")
            // An expirationTime of -1 shows a fixed label in place of a formatted date.
            if (user.isNotExpired()) {
                PriceState.Disabled(description = resourceHandler.formatString(
                    R.string.purchased_des,
                    if (user.expirationTime == -1L) "永久" else SimpleDateFormat.getDateInstance()
                        .format(
                            Date(user.expirationTime)
                        )
                )
                )
            } else {
                PriceState.Enabled(
                    price = resourceHandler.formatString(
                        R.string.confirm_buy_description,
                        product.priceWithCouponDes
                    ),
                    oldPrice = SpannableString(
                        resourceHandler.formatString(
                            R.string.old_price_description, product.oldPriceDes
                        )
                    ).apply {
                        // The strikethrough covers the whole old-price string, from 0 to its
                        // length.
                        setSpan(
                            StrikethroughSpan(),
                            0,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    },
                    hasCoupon = product.coupon != null
                )
            }

        }
    }

    val mutableUserStatusText = MutableLiveData<SpannableString>()

    /**
     * Emits one value and never updates it.
     */
    val contactUsText: LiveData<SpannableString> = liveData(Dispatchers.Unconfined) {
        val fullClickableText = buildClickableText(
            R.string.purchase_problem_contact_us,
            R.string.contact_us
        ) {
            viewModelScope.launch {
                _events.setValue(UiEvent.ButtonEvent.ContactUsClicked)
            }
        }
        emit(fullClickableText)
    }

    private val _couponConfig = MutableLiveData<CouponConfig>()
    val couponConfig: LiveData<CouponConfig> = _couponConfig

    /**
     * Swaps in a copy of the Forever product carrying the new coupon (null removes it) and tells
     * the UI through an Update intent with the item's index. It does nothing if the list is not
     * loaded yet or holds no Forever product.
     */
    fun updateCouponForForeverProduct(validCoupon: Coupon?) = viewModelScope.launch {
        val currentList = mutableProductList.value ?: return@launch

        val originalForeverProduct = currentList.firstOrNull { it.timeType == TimeType.Forever }
        if (originalForeverProduct != null) {
            val foreverProductIndex = currentList.indexOf(originalForeverProduct)
            if (foreverProductIndex != -1) {
                val updatedForeverProduct = originalForeverProduct.copy(coupon = validCoupon)
                currentList[foreverProductIndex] = updatedForeverProduct

                // The intent carries the index so the UI can refresh one item, because the
                // in-place list edit does not notify observers.
                _purchaseEvents.value = Event2(ProductIntent.Update(foreverProductIndex, updatedForeverProduct))
            }
        }
    }

    /**
     * The lookup uses equals, so a product not in the list, or any call before the list loads,
     * leaves the selection unchanged.
     */
    fun onProductSelected(product: Product) = viewModelScope.launch(Dispatchers.Unconfined) {
        val index = mutableProductList.value?.indexOf(product) ?: return@launch
        if (index != -1) _selectedIndex.value = index
    }

    /**
     * Setting the same index again makes selectedProduct and buyButtonState recompute, which picks
     * up product copies written into the list after the last selection.
     */
    fun updateBuyButtonState() = viewModelScope.launch {
        _selectedIndex.value?.let {
            _selectedIndex.value = it
        }
    }

    fun onUserModelChanged(user: User) = viewModelScope.launch(Dispatchers.Unconfined) {

        // isLogin comes from the base class: logged-in users see their nickname, and the others
        // get a link that sends LoginClicked.
        mutableUserStatusText.value = if (isLogin) {
            SpannableString.valueOf(
                resourceHandler.formatString(R.string.already_login_des, user.nickName)
            )
        } else {
            buildClickableText(R.string.already_purchase, R.string.go_to_login) {
                viewModelScope.launch {
                    _events.setValue(UiEvent.ButtonEvent.LoginClicked)
                }
            }
        }
    }

    /**
     * The whole title is one clickable span that sends BuyDescriptionClicked.
     */
    val buyDescriptionText: LiveData<SpannableString> = liveData(viewModelScope.coroutineContext) {
        val fullText = resourceHandler.getString(R.string.subscribe_description_title)
        val spannableText = SpannableString(fullText).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        viewModelScope.launch(Dispatchers.Unconfined) {
                            _events.setValue(UiEvent.ButtonEvent.BuyDescriptionClicked)
                        }
                    }
                },
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        emit(spannableText)
    }

    init {
        // subscriptionConfig is lateinit, so it must be assigned before getSubscriptionConfig() is
        // called below, or the read throws. The main dispatcher runs this block at once up to its
        // first suspension and resumes it on the main thread, where the LiveData below may be set.
        viewModelScope.launch {
            subscriptionConfig = buyConfig.getSubscriptionConfig()
            val couponConfig = getSubscriptionConfig().coupon
            val savedCoupons = couponPreference.coupons.first()
            // A saved coupon with validTime 0 has no deadline yet, so its window starts now: with
            // a config validTime of 3,600,000 ms it ends an hour from this moment. The value
            // update returns becomes the active coupon.
            val activeCoupon = savedCoupons?.let {
                if (it.validTime == 0L) {
                    val validTime = System.currentTimeMillis() + couponConfig.validTime
                    couponPreference.update(validTime, couponConfig.price)
                } else it
            }

            val products = buyConfig.getProductList()

            val updatedProducts = products.map { product ->
                if (product.timeType == TimeType.Forever) {
                    foreverProduct = product
                }

                // Only the Forever product gets the coupon, and only while isCouponValid holds;
                // all other products pass through unchanged.
                if (product.timeType == TimeType.Forever
                    && activeCoupon != null
                    && activeCoupon.isCouponValid()
                ) {
                    product.copy(coupon = activeCoupon)
                } else {
                    product
                }
            }

            _couponConfig.value = couponConfig
            // The list is set before the index so that the index-0 selection below maps to a real
            // product.
            mutableProductList.value = updatedProducts.toMutableList()

            // set default select product
            _selectedIndex.value = 0

            // foreverProduct was already set inside the map above, so this clears it only after
            // the whole list has been processed.
            if (!getSubscriptionConfig().bargain.isEnable) {
                foreverProduct = null
            }

            withContext(Dispatchers.IO) {
                userPreference.clear()
            }
        }
    }

    /**
     * Returns without doing anything when no product is selected or no pay method is set.
     */
    fun payCurrentProduct(task: PayTask) {
        val product = selectedProduct.value ?: return
        val method = mutablePayMethod.value ?: return
        pay(task, product, method)
    }

    /**
     * Pay methods other than WeChat and Alipay are ignored.
     */
    fun pay(task: PayTask, product: Product, method: PayMethod) {
        when (method) {
            PayMethod.Wechat -> {
                wechatPay(product)
            }

            PayMethod.Alipay -> {
                alipay(task, product)
            }

            else -> Unit
        }
    }

    fun setPayMethod(payMethod: PayMethod) {
        mutablePayMethod.value = payMethod
    }

    fun setHasShowBargainDialog(value: Boolean) = viewModelScope.launch {
        userPreference.setAgreementAccepted(value)
    }

    companion object {
        const val defaultValue = 0
        /**
         * Joins the prefix and clickable strings and makes the span run from where the clickable
         * text starts to the end. For example, a 10-character prefix and a 4-character link give a
         * span from 10 to 14. indexOf finds the first occurrence, so if the prefix already
         * contains the clickable text, the span starts inside the prefix.
         */
        fun BuyViewModel.buildClickableText(
            prefixRes: Int,
            clickableRes: Int,
            onClick: () -> Unit
        ): SpannableString {
            val clickableText = resourceHandler.getString(clickableRes)
            val plainText = resourceHandler.getString(prefixRes)
            val fullText = plainText + clickableText
            return SpannableString(fullText).apply {
                val clickable = fullText.indexOf(clickableText)
                setSpan(
                    ActionSpan(onClick),
                    clickable,
                    fullText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
