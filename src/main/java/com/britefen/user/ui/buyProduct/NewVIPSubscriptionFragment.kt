/*
 * Runs the VIP purchase screen: it binds the inflated layout by hand, fills description and
 * feature rows from the buy config, and wires the pay-method, buy and back controls to
 * BuyViewModel. State changes come back as LiveData, and each stream is handed to a
 * VipStateObserver built with this fragment and a distinct integer. Helpers such as
 * showPayLoading, showPayResult, startPulse, stopPulse, updateUserInfo and alignCouponContainer
 * are public, so other classes such as the action classes beside this one can drive the UI. A
 * payment starts only for a logged-in user; otherwise the login dialog opens. Leaving goes through
 * showBargainOrExit, which may show a bargain offer before the activity finishes.
 */
package com.britefen.user.ui.buyProduct

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alipay.sdk.app.PayTask
import com.solveno.common.widget.dialog.ConfirmDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import com.britefen.user.datastore.Coupon
import com.britefen.user.datastore.User
import com.britefen.user.ui.buyProduct.bargin.BargainDialog
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.ui.widget.CouponCountdownView
import com.britefen.user.ui.widget.DescriptionItemView
import com.britefen.user.ui.widget.FeatureView
import com.britefen.user.ui.widget.NewProductByTimeView
import databinding.VipSubscriptionBinding
import app.ui.buyproduct.CouponArrowAligner
import app.ui.buyproduct.DialogObserver
import app.ui.buyproduct.ElevationObserver
import app.ui.buyproduct.PanelObserver
import app.ui.buyproduct.ProductIntent
import app.ui.buyproduct.VipStateObserver
import app.events.EventObserver
import app.datastore.isCouponValid
import com.blankj.utilcode.util.ScreenUtils
import app.util.UiUtilsKt.findViewByIdRecursive
import app.util.AppUtilsKt.getLifecycleScope
import app.util.isNotExpired
import kotlinx.coroutines.launch
import navigation.NavigationUtils
import studio.britefen.audioedit.R
import com.solveno.common.exts.setOnSafeClick as setOnThrottleClickListener
import util.toPx

class NewVIPSubscriptionFragment : Hilt_NewVIPSubscriptionFragment() {

    lateinit var binding: VipSubscriptionBinding

    @JvmField var resultDialog: ResultDialog? = null
    /**
     * Public so other classes can reach the dialogs; PaySuccessResultAction dismisses
     * bargainDialog and sets it back to null.
     */
    @JvmField var bargainDialog: BargainDialog? = null

    /**
     * Scoped to this fragment, while subscriptionViewModel is shared with the host activity and
     * carries scroll progress and the background rect between them.
     */
    val buyViewModel: BuyViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_vip_subscription, container, false)

        // Every bound child is required; the first missing one is reported by its resource name.
        fun requireChild(id: Int): View = findViewByIdRecursive(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val alipayContainer = requireChild(R.id.alipay_container) as LinearLayout
        val alipayIcon = requireChild(R.id.alipay_icon) as AppCompatImageView
        val alipaySelectedIcon = requireChild(R.id.alipay_selected_icon) as AppCompatImageView
        val alipayTitle = requireChild(R.id.alipay_title) as TextView
        val alreadyBuyDescription = requireChild(R.id.already_buy_description) as TextView
        val backButton = requireChild(R.id.back_button) as AppCompatImageView
        val buyButtonContainer = requireChild(R.id.buy_button_container) as ConstraintLayout
        val buyDescription = requireChild(R.id.buy_description) as TextView
        val contactText = requireChild(R.id.contact_text) as TextView
        val couponArrow = requireChild(R.id.coupon_arrow) as ImageView
        val couponDescriptionContainer = requireChild(R.id.coupon_description_container) as CouponCountdownView
        val couponImage = requireChild(R.id.coupon_image) as ImageView
        val couponView = requireChild(R.id.coupon_view) as ImageView
        val descriptionContainer = requireChild(R.id.description_container) as LinearLayout
        val featureContainer = requireChild(R.id.feature_container) as LinearLayoutCompat
        val loginText = requireChild(R.id.login_text) as TextView
        val oldPriceDescription = requireChild(R.id.old_price_description) as TextView
        val priceDescription = requireChild(R.id.price_description) as TextView
        val productList = requireChild(R.id.product_list) as LinearLayoutCompat
        val realPriceContainer = requireChild(R.id.real_price_container) as ConstraintLayout
        val scrollView = requireChild(R.id.scroll_view) as NestedScrollView
        val title = requireChild(R.id.title) as ImageView
        val topBar = requireChild(R.id.top_bar) as ConstraintLayout
        val vipDescriptionContainer = requireChild(R.id.vip_description_container) as ConstraintLayout
        val wechatPayContainer = requireChild(R.id.wechat_pay_container) as LinearLayout
        val wechatPaySelectedIcon = requireChild(R.id.wechat_pay_selected_icon) as AppCompatImageView
        val wechatPayTitle = requireChild(R.id.wechat_pay_title) as TextView

        // Arguments are positional and several share a view type, so a reordering would still
        // compile but bind the wrong views; the order must follow the constructor's parameters.
        binding = VipSubscriptionBinding(
            view as ConstraintLayout,
            alipayContainer, alipayIcon, alipaySelectedIcon, alipayTitle, alreadyBuyDescription,
            backButton, buyButtonContainer, buyDescription, contactText, couponArrow,
            couponDescriptionContainer, couponImage, couponView, descriptionContainer, featureContainer,
            loginText, oldPriceDescription, priceDescription, productList,
            realPriceContainer, scrollView, title, topBar,
            vipDescriptionContainer, wechatPayContainer, wechatPaySelectedIcon, wechatPayTitle
        )
        return binding.root
    }

    /**
     * Cancels the timer and the pulse animator before the view goes away, so neither keeps running
     * against views of a destroyed layout.
     */
    override fun onDestroyView() {
        stopTimer()
        buyButtonAnimator?.cancel()
        buyButtonAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the callback is removed with the view; system back takes
        // the same path as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            showBargainOrExit()
        }

        // The host activity must implement NestedScrollView.OnScrollChangeListener, or this cast
        // throws ClassCastException.
        binding.scrollView.setOnScrollChangeListener(requireActivity() as NestedScrollView.OnScrollChangeListener)

        binding.topBar.doOnLayout {
            val rect = IntArray(2)
            binding.topBar.getLocationInWindow(rect)
            // getLocationInWindow fills x first and y second, so the rect spans the app screen
            // width and runs from 0 down to the top bar's y offset. For example, a bar at y = 72
            // gives Rect(0, 0, width, 72).
            val statusBarHeight = rect.first()
            val navigationBarHeight = rect.last()
            val bgRect = Rect(0, 0, ScreenUtils.getAppScreenWidth(), navigationBarHeight)
            subscriptionViewModel.mutableBgRect.value = bgRect
        }

        val maxElevationPx = 3.toPx

        subscriptionViewModel
            .scrollProgress
            .observe(viewLifecycleOwner, ElevationObserver(this, maxElevationPx))

        // A new row is added for each configured item every time the view is created; the layout
        // is freshly inflated, so rows do not pile up.
        buyViewModel.buyConfig.subscriptionScreenType.descriptionItemList.forEach {
            val descriptionItemView = DescriptionItemView(requireContext(), null, 0)
            descriptionItemView.setupData(it)
            binding.descriptionContainer.addView(
                descriptionItemView,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        binding.backButton.setOnThrottleClickListener {
            showBargainOrExit()
        }

        binding.loginText.movementMethod = LinkMovementMethod.getInstance()
        binding.buyDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.contactText.movementMethod = LinkMovementMethod.getInstance()

        binding.alipayContainer.setOnThrottleClickListener {
            buyViewModel.setPayMethod(PayMethod.Alipay)
        }

        binding.wechatPayContainer.setOnThrottleClickListener {
            buyViewModel.setPayMethod(PayMethod.Wechat)
        }

        // Uses 8 converted by toPx on API 28 and above, and 3 converted by toPx below that.
        binding.buyButtonContainer.elevation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            8.toPx
        } else {
            3.toPx
        }

        // Stops the pulse first, so a tap never leaves the price container scaled. The loading
        // dialog is shown before the payment call, and the Alipay PayTask is bound to the host
        // activity.
        binding.buyButtonContainer.setOnThrottleClickListener {
            stopPulse()
            if (buyViewModel.isLogin) {
                showPayLoading(R.string.pay_ing)
                buyViewModel.payCurrentProduct(PayTask(requireActivity()))
            } else {
                LoginDialogFragment.showDialog(childFragmentManager)
            }
        }

        // Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // registered again on the next onViewCreated.
        with(buyViewModel) {
            enterTimes.observe(
                viewLifecycleOwner,
                PanelObserver.ENTER_TIMES_OBSERVER
            )

            couponConfig.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 5))

            // Only Update intents are handled. The index counts NewProductByTimeView children
            // only, so other children in the list do not shift it, and an index past the last
            // product view throws IndexOutOfBoundsException. Inside this block, `this` is
            // buyViewModel.
            purchaseEvents.observe(viewLifecycleOwner, EventObserver { event ->
                if(event is ProductIntent.Update) {
                    val index = event.index
                    val product = event.product
                    val children = binding.productList.children
                    val selectedHolderView = children.filterIsInstance<NewProductByTimeView>().toList()[index]
                    selectedHolderView.setupData(product)
                    this.updateBuyButtonState()
                }
            })
            tokenLiveData.observe(
                viewLifecycleOwner,
                DialogObserver.PRIVACY_OBSERVER
            )

            coupon.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 6))

            mutablePayMethod.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 7))

            userLiveData.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 8))

            features.forEach {
                val featureView = FeatureView(requireContext(), null, 0)
                featureView.setup(it)
                binding.featureContainer.addView(featureView)
            }

            mutableProductList.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 9))

            payResultEvent.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 10))

            uiEvents.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 11))

            buyButtonState.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 0))

            selectedIndex.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 1))

            mutableUserStatusText.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 2))

            contactUsText.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 3))

            buyDescriptionText.observe(viewLifecycleOwner, VipStateObserver(this@NewVIPSubscriptionFragment, 4))
        }
    }

    /**
     * With a permanent product available, the bargain check runs in a coroutine because it calls
     * suspend config lookups; without one, the activity finishes at once.
     */
    private fun showBargainOrExit() {
        val product = buyViewModel.foreverProduct
        if (product != null) {
            getLifecycleScope(this).launch { showBargainDialog(product) }
        } else {
            finishActivity()
        }
    }

    private fun finishActivity() {
        requireActivity().finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationUtils.setupStatusBar(this, 0)
    }

    /**
     * Each call builds a new dialog that cannot be cancelled, so it stays up until code replaces
     * or dismisses it, and the call stores it in resultDialog.
     */
    fun showPayLoading(@StringRes stringId: Int) {
        ResultDialog()
            .also { dialog ->
                dialog.setLoading(stringId)
                dialog.isCancelable = false
            }
            .also {
                it.show(childFragmentManager, "ResultDialog")
                this@NewVIPSubscriptionFragment.resultDialog = it
            }
    }

    /**
     * Asks whether the payment went through. The positive button runs onPaid, and the negative
     * button runs onNotPaid if it is given. Each button then dismisses the dialog, and touches
     * outside it do not close it.
     */
    fun showPayResult(onNotPaid: (() -> Unit)?, onPaid: () -> Unit) {
        ConfirmDialog()
            .also { dialog ->
                dialog.setMessage(R.string.did_you_pay_successful)
                dialog.positiveButtonTextResId = R.string.pay_already
                dialog.positiveListener = {
                    onPaid()
                    dialog.dismiss()
                }
                dialog.setNegativeButton(
                    R.string.not_pay_yet,
                    {
                        onNotPaid?.invoke()
                        dialog.dismiss()
                    }
                )

                dialog.canceledOnTouchOutside = false
            }
            .also {
                it.show(childFragmentManager, "")
            }
    }

    /**
     * Holds the single running pulse set, so startPulse can cancel an earlier one and stopPulse
     * and onDestroyView can stop it.
     */
    @JvmField var buyButtonAnimator: AnimatorSet? = null

    /**
     * Does nothing unless the config enables the animated buy button. Otherwise it scales the
     * price container between 1 and 1.05 in reverse repeats without end, with each leg lasting
     * 1000 ms. A 200 px wide container grows to 210 px.
     */
    fun startPulse() {
        if (!buyViewModel.buyConfig.subscriptionScreenType.animatedBuyButton) {
            return
        }
        val scaleXAnimation = ObjectAnimator.ofFloat(binding.realPriceContainer, "scaleX", 1f, 1.05f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val scaleYAnimation = ObjectAnimator.ofFloat(binding.realPriceContainer, "scaleY", 1f, 1.05f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        buyButtonAnimator?.cancel()
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimation, scaleYAnimation)
            duration = 1000
        }

        animatorSet.start()
        buyButtonAnimator = animatorSet
    }

    /**
     * Cancelling an ObjectAnimator leaves the property at its current value, so the scale is set
     * back to 1 by hand.
     */
    fun stopPulse() {
        if (!buyViewModel.buyConfig.subscriptionScreenType.animatedBuyButton) {
            return
        }
        buyButtonAnimator?.cancel()
        binding.realPriceContainer.scaleX = 1f
        binding.realPriceContainer.scaleY = 1f
    }

    /**
     * The coupon box and arrow are hidden when the user holds an unexpired membership or there is
     * no coupon. In every other case both show only while isCouponValid returns true.
     */
    fun updateUserInfo(user: User?, coupon: Coupon?) {
        if ((user != null && user.isNotExpired()) || coupon == null) {
            binding.couponDescriptionContainer.isVisible = false
            binding.couponArrow.isVisible = false
        } else {
            binding.couponDescriptionContainer.isVisible = coupon.isCouponValid()
            binding.couponArrow.isVisible = coupon.isCouponValid()
        }
    }

    /**
     * If the container has not been laid out, or a layout is pending, its measurements are not
     * final, so alignment is left to a CouponArrowAligner layout listener. Otherwise the container
     * starts at the target's left edge and the arrow at the target's centre. A target with left
     * 120 and width 80 puts the container at 120 and the arrow at 160. The left value is relative
     * to the target's own parent.
     */
    fun alignCouponContainer(targetView: View) {
        val containerView = binding.couponDescriptionContainer

        if (containerView.isLaidOut.not() || containerView.isLayoutRequested) {
            containerView.addOnLayoutChangeListener(
                CouponArrowAligner(targetView, this)
            )
        } else {
            val params = (containerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = targetView.left
            }
            containerView.layoutParams = params
            binding.couponArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = targetView.left + targetView.width / 2
            }
        }
    }

    /**
     * Public, so other classes can set it; stopTimer cancels it and clears the reference.
     */
    @JvmField var countDownTimer: CountDownTimer? = null

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Three gates finish the activity instead of showing the offer: a user with an unexpired
     * membership, a bargain dialog already shown, or too few entries. A null entry count counts as
     * 0, so with a configured threshold of 3 the dialog shows only once the count reaches 3.
     */
    private suspend fun showBargainDialog(foreverProduct: Product) {
        if(buyViewModel.userLiveData.value?.isNotExpired() == true) {
            finishActivity()
            return
        }

        if(buyViewModel.hasShownBargainDialog()) {
            finishActivity()
            return
        }

        if(buyViewModel.enterTimes.value ?: 0 < buyViewModel.getSubscriptionConfig().bargain.enterTimes) {
            finishActivity()
            return
        }

        val bargainConfig = buyViewModel.getSubscriptionConfig().bargain
        BargainDialog()
            .also { dialog ->
                dialog.onCloseListener = {
                    buyViewModel.setHasShowBargainDialog(true)
                    finishActivity()
                }
                // Closing records that the offer was shown and then finishes the activity. Buying
                // either pays for the chosen product and method with a PayTask bound to the
                // dialog's activity, or opens login for a user who is not logged in.
                dialog.onBuyListener = { product, payMethod ->
                    if(buyViewModel.isLogin) {
                        showPayLoading(R.string.pay_ing)
                        buyViewModel.pay(PayTask(dialog.requireActivity()), product, payMethod)
                    } else {
                        LoginDialogFragment.showDialog(childFragmentManager)
                    }
                }
            }
            .apply {
                // The permanent product goes in as Serializable and the bargain config as
                // Parcelable under these keys, so the dialog can rebuild them from its arguments.
                arguments = Bundle().apply {
                    putSerializable("BARGAIN_PRODUCT_KEY", foreverProduct)
                    putParcelable("BARGAIN_CONFIGURE_KEY", bargainConfig)
                }
            }
            .also {
                it.show(childFragmentManager, "BargainDialog")
                bargainDialog = it
            }
    }

    fun viewModel() = buyViewModel

    companion object {
        const val REQUEST_CODE = 0
    }
}
