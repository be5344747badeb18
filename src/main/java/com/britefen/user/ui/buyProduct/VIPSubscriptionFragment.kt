/*
 * Shows the VIP purchase screen, wires its views to BuyViewModel and reacts to payment outcomes.
 * onCreateView builds the VipSubscriptionBinding by hand, and onViewCreated then uses it to attach
 * click handlers and LiveData observers tied to the view lifecycle. Tapping buy either opens the
 * login dialog or shows a loading dialog and starts an Alipay payment, after which the view model
 * posts a PayResultEvent. A success or failure event shows a result dialog, while an uncertain
 * result asks the user whether they paid and hands the answer to the Check and Clear action
 * classes. The loading dialog is kept in resultDialog so that a later pay result or UI event can
 * dismiss it.
 */
package com.britefen.user.ui.buyProduct

import android.os.Build
import android.os.Bundle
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
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.buyproduct.ProductListObserver
import click.setOnDebouncedClickListener
import com.alipay.sdk.app.PayTask
import com.solveno.common.widget.dialog.ConfirmDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.ui.login.LoginDialogFragment
import com.britefen.user.ui.widget.FeatureView
import dagger.hilt.android.AndroidEntryPoint
import databinding.VipSubscriptionBinding
import navigation.NavigationUtils
import studio.britefen.audioedit.R
import util.dpToPx

@AndroidEntryPoint
class VIPSubscriptionFragment : Hilt_VIPSubscriptionFragment() {

    /**
     * Scoped to this fragment by viewModels(); buyViewModel exposes it so the action classes can
     * reach it through the fragment.
     */
    private val viewModelDelegate: BuyViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VipSubscriptionBinding

    /**
     * Most recent loading dialog from showPayLoading, dismissed when a pay result or UI event
     * arrives; the success and failure dialogs are never stored here.
     */
    var resultDialog: ResultDialog? = null

    val buyViewModel: BuyViewModel
        get() = viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationUtils.setupNavigation(this)
        // A back press finishes the whole activity with its exit transition instead of popping
        // this fragment, the same as the back button.
        requireActivity().onBackPressedDispatcher.addCallback { requireActivity().finishAfterTransition() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_vip_subscription, container, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val alipayContainer = requireChild<LinearLayout>(R.id.alipay_container)
        val alipayIcon = requireChild<AppCompatImageView>(R.id.alipay_icon)
        val alipaySelectedIcon = requireChild<AppCompatImageView>(R.id.alipay_selected_icon)
        val alipayTitle = requireChild<TextView>(R.id.alipay_title)
        val alreadyBuyDescription = requireChild<TextView>(R.id.already_buy_description)
        val backButton = requireChild<AppCompatImageView>(R.id.back_button)
        val buyButtonContainer = requireChild<ConstraintLayout>(R.id.buy_button_container)
        val buyDescription = requireChild<TextView>(R.id.buy_description)
        val contactText = requireChild<TextView>(R.id.contact_text)
        val couponView = requireChild<ImageView>(R.id.coupon_view)
        val featureContainer = requireChild<LinearLayoutCompat>(R.id.feature_container)
        val loginText = requireChild<TextView>(R.id.login_text)
        val oldPriceDescription = requireChild<TextView>(R.id.old_price_description)
        val priceDescription = requireChild<TextView>(R.id.price_description)
        val productList = requireChild<LinearLayoutCompat>(R.id.product_list)
        val title = requireChild<TextView>(R.id.title)
        val topBar = requireChild<ConstraintLayout>(R.id.top_bar)
        val vipDescriptionContainer = requireChild<ConstraintLayout>(R.id.vip_description_container)
        val wechatPayContainer = requireChild<LinearLayout>(R.id.wechat_pay_container)
        val wechatPaySelectedIcon = requireChild<AppCompatImageView>(R.id.wechat_pay_selected_icon)
        val wechatPayTitle = requireChild<TextView>(R.id.wechat_pay_title)

        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = VipSubscriptionBinding(
            root,
            alipayContainer,
            alipayIcon,
            alipaySelectedIcon,
            alipayTitle,
            alreadyBuyDescription,
            backButton,
            buyButtonContainer,
            buyDescription,
            contactText,
            couponView,
            featureContainer,
            loginText,
            oldPriceDescription,
            priceDescription,
            productList,
            title,
            topBar,
            vipDescriptionContainer,
            wechatPayContainer,
            wechatPaySelectedIcon,
            wechatPayTitle
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnDebouncedClickListener { requireActivity().finishAfterTransition() }
        // LinkMovementMethod makes link spans in these texts clickable; the texts themselves
        // arrive later through the view model observers.
        binding.contactText.movementMethod = LinkMovementMethod.getInstance()
        binding.buyDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.loginText.movementMethod = LinkMovementMethod.getInstance()
        // Only the view model is updated here; the check icons change through the mutablePayMethod
        // observer.
        binding.alipayContainer.setOnDebouncedClickListener {
            buyViewModel.payMethod = PayMethod.Alipay
        }
        binding.wechatPayContainer.setOnDebouncedClickListener {
            buyViewModel.payMethod = PayMethod.Wechat
        }

        with(binding) {
            // API 28 and newer get 8 dp of elevation, older versions 3 dp.
            buyButtonContainer.elevation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dpToPx(8).toFloat()
            } else {
                dpToPx(3).toFloat()
            }

            buyButtonContainer.setOnDebouncedClickListener {
                // When logged in, a loading dialog the user cannot cancel is shown and the Alipay
                // payment starts with a PayTask bound to the activity; otherwise the login dialog
                // opens and no payment starts.
                if (buyViewModel.isLogin) {
                    showPayLoading(R.string.pay_ing)
                    buyViewModel.payWithAlipay(PayTask(requireActivity()))
                } else {
                    LoginDialogFragment.showDialog(childFragmentManager)
                }
            }

            with(buyViewModel) {
                // The empty observer subscribes without handling values, which keeps this LiveData
                // active while the view is started.
                tokenLiveData.observe(viewLifecycleOwner) { }

                buyButtonEnabled.observe(viewLifecycleOwner) { enabled: Boolean ->
                    buyButtonContainer.isEnabled = enabled
                }

                mutablePayMethod.observe(viewLifecycleOwner) { payMethod: PayMethod ->
                    alipaySelectedIcon.isVisible = payMethod == PayMethod.Alipay
                    wechatPaySelectedIcon.isVisible = payMethod == PayMethod.Wechat
                }

                userLiveData.observe(viewLifecycleOwner) { user ->
                    loginText.isVisible = user == null
                }

                // One FeatureView per feature is added each time the view is created; the
                // selectedIndex observer later replaces their feature lists.
                features.forEach { feature ->
                    featureContainer.addView(
                        FeatureView(requireContext(), null, 0).apply {
                            setup(feature)
                        }
                    )
                }

                mutableProductList.observe(
                    viewLifecycleOwner,
                    ProductListObserver(this@VIPSubscriptionFragment, this)
                )

                payResultEvent.observe(viewLifecycleOwner) { payResultEvent ->
                    payResultEvent ?: return@observe
                    resultDialog?.dismiss()
                    when (payResultEvent) {
                        is PayResultEvent.Success -> {
                            val dialog = ResultDialog()
                            PaySuccessDialogAction(dialog)
                            dialog.show(childFragmentManager, "ResultDialog")
                        }

                        is PayResultEvent.Failure -> {
                            val dialog = ResultDialog()
                            PayFailedDialogAction(dialog)
                            dialog.show(childFragmentManager, "ResultDialog")
                        }

                        is PayResultEvent.Uncertainty.Alipay -> {
                            // An uncertain Alipay result asks the user: confirming queries the
                            // trade again by outTradeNo, and denying clears its cached trade info.
                            showConfirmPayResultDialog(
                                ClearAlipayCacheAction(this@VIPSubscriptionFragment, payResultEvent),
                                CheckAlipayResultAction(this@VIPSubscriptionFragment, payResultEvent)
                            )
                        }

                        is PayResultEvent.Uncertainty.WeChat -> {
                            // The same question for WeChat, with the WeChat query and
                            // cache-clearing actions.
                            showConfirmPayResultDialog(
                                ClearWechatCacheAction(this@VIPSubscriptionFragment, payResultEvent),
                                CheckWechatResultAction(this@VIPSubscriptionFragment, payResultEvent)
                            )
                        }
                    }
                }

                // Any UI event only closes the loading dialog; its value is not read.
                uiEvents.observe(viewLifecycleOwner) {
                    resultDialog?.dismiss()
                }

                buyButtonState.observe(viewLifecycleOwner) { state ->
                    state ?: return@observe
                    // For Yellow the text is chosen by priority: pre-buy if
                    // selectedProduct.canPreBuy, else pay_with_no_money if it isCurrent, else
                    // pay_now_buy. For example, canPreBuy false and isCurrent true gives
                    // pay_with_no_money.
                    binding.priceDescription.text = getString(
                        when (state) {
                            BuyButtonState.Grey -> R.string.pay_now_first
                            BuyButtonState.Loading -> R.string.loading_product
                            BuyButtonState.Yellow -> R.string.pay_now_pre_buy
                                .takeIf { selectedProduct.canPreBuy }
                                ?: R.string.pay_with_no_money.takeIf { selectedProduct.isCurrent }
                                ?: R.string.pay_now_buy
                        }
                    )
                }

                selectedIndex.observe(viewLifecycleOwner) { selectedIndex ->
                    selectedIndex ?: return@observe
                    // Every FeatureView shows the feature list of the newly selected product.
                    binding.featureContainer.forEach { view ->
                        if (view is FeatureView) {
                            view.features = selectedProduct.featureList
                        }
                    }

                    // Rows are found by a tag equal to their product item, and only the row whose
                    // index equals selectedIndex is selected. With three products and index 1,
                    // only the second row is selected; rows with no matching tag are skipped.
                    mutableProductList.value?.forEachIndexed { i, productItem ->
                        binding.productList.findViewWithTag<ConstraintLayout>(productItem)
                            ?.isSelected = i == selectedIndex
                    }
                }

                // A null status leaves the previous text in place.
                mutableUserStatusText.observe(viewLifecycleOwner) { statusText: String? ->
                    statusText?.let { userStatusText: String? ->
                        binding.alreadyBuyDescription.text = userStatusText
                    }
                }

                // The contact and buy description texts are set as given, so null clears them,
                // unlike the status text above.
                contactUsText.observe(viewLifecycleOwner) { contactUsText: String? ->
                    binding.contactText.text = contactUsText
                }

                buyDescriptionText.observe(viewLifecycleOwner) { buyDescriptionText: String? ->
                    binding.buyDescription.text = buyDescriptionText
                }
            }
        }
    }

    /**
     * onConfirm runs before dismiss, so a query's loading dialog appears as this one closes. If
     * onCancel is null, the negative button only dismisses. Touching outside does not cancel, so
     * the user must pick a button.
     */
    fun showConfirmPayResultDialog(
        onCancel: (() -> Unit)?,
        onConfirm: () -> Unit,
    ) {
        ConfirmDialog().apply {
            setMessage(R.string.did_you_pay_successful)
            positiveButtonTextResId = R.string.pay_already
            positiveListener = {
                onConfirm()
                dismiss()
            }
            setNegativeButton(R.string.not_pay_yet) {
                onCancel?.invoke()
                this.dismiss()
            }
            canceledOnTouchOutside = false
        }.show(childFragmentManager, "")
    }

    fun showPayLoading(
        @StringRes msgRes: Int,
    ) {
        // A loading dialog the user cannot cancel; it stays until a pay result or UI event
        // dismisses it through resultDialog, which holds only the newest dialog from each call.
        val dialog = ResultDialog()
        dialog.apply {
            setLoading(msgRes)
            isCancelable = false
        }
        dialog.show(childFragmentManager, "ResultDialog")
        resultDialog = dialog
    }

    companion object {
        const val defaultPosition = 0
    }
}
