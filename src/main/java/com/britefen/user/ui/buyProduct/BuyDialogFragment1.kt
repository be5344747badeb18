/*
 * Shows a purchase dialog where the user picks a product and a payment method, then starts payment
 * through the view model, or opens the login dialog when not logged in. onCreateView builds the
 * binding from the inflated layout. onViewCreated then subscribes to the view model's LiveData and
 * wires the click handlers, so the screen is redrawn by those observers. Success and failure
 * results show a ResultDialog. An uncertain result asks whether the user paid and, on
 * confirmation, queries the order by its outTradeNo. The loading dialog is kept in resultDialog so
 * the next pay result can close it.
 */
package com.britefen.user.ui.buyProduct

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.alipay.sdk.app.PayTask
import com.solveno.common.widget.dialog.ConfirmDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.ui.login.LoginDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.BuyProductDialogStyleBinding
import ext.expandOnShow
import util.clickNoRepeat
import studio.britefen.audioedit.R

@AndroidEntryPoint
class BuyDialogFragment1 : Hilt_BuyDialogFragment1() {

    private lateinit var binding: BuyProductDialogStyleBinding
    /**
     * Holds the latest loading dialog from showPayLoading, which alertPayResult dismisses before
     * showing an outcome; dialogs shown through showAlertDialog alone are not stored here.
     */
    private var resultDialog: ResultDialog? = null

    /**
     * Scoped to this fragment, so it lives as long as the fragment and survives configuration
     * changes with it.
     */
    private val viewModel by viewModels<BuyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is attached by the fragment host.
        val root = inflater.inflate(R.layout.fragment_buy_product_dialog_style, container, false)

        // Every view of the layout is required; the first missing one aborts inflation.
        fun <T : View> requireView(id: Int): T =
            root.findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )

        // Arguments are positional, so their order must match the binding constructor's
        // parameters; the root is cast to NestedScrollView, so the layout's root must be one.
        binding = BuyProductDialogStyleBinding(
            root as NestedScrollView,
            requireView(R.id.alipay_container),
            requireView(R.id.alipay_icon),
            requireView(R.id.alipay_selected_icon),
            requireView(R.id.alipay_title),
            requireView(R.id.buy_button),
            requireView(R.id.buy_description),
            requireView(R.id.contact_text),
            requireView(R.id.feature_des_1),
            requireView(R.id.feature_des_2),
            requireView(R.id.feature_des_3),
            requireView(R.id.good_container),
            requireView(R.id.login_text),
            requireView(R.id.select_icon_1),
            requireView(R.id.select_icon_2),
            requireView(R.id.select_icon_3),
            requireView(R.id.title),
            requireView(R.id.wechat_pay_container),
            requireView(R.id.wechat_pay_selected_icon),
            requireView(R.id.wechat_pay_title),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.expandOnShow()

        // Observers use viewLifecycleOwner so they stop when the view is destroyed and are not
        // added twice when the view is recreated.
        viewModel.apply {
            payMethod.observe(viewLifecycleOwner) { updatePayMethodSelector(it) }
            userStatusText.observe(viewLifecycleOwner) { binding.loginText.text = it }
            contactUsText.observe(viewLifecycleOwner) { binding.contactText.text = it }
            buyDescriptionText.observe(viewLifecycleOwner) { binding.buyDescription.text = it }
            selectedProduct.observe(viewLifecycleOwner) { updateProductSelector(it) }
            userLiveData.observe(viewLifecycleOwner) { updateUserStatusBar(it) }
            loginResultEvent.observe(viewLifecycleOwner) { alertLoginResult(it) }
            this@BuyDialogFragment1.viewModel.payResultEvent.observe(viewLifecycleOwner) {
                alertPayResult(it)
            }
            uiEvents.observe(viewLifecycleOwner) { alertUiEvent(it) }
        }

        binding.run {
            // LinkMovementMethod makes clickable spans in these texts react to taps; without it
            // their links would show but do nothing.
            loginText.setMovementMethod(LinkMovementMethod.getInstance())
            contactText.setMovementMethod(LinkMovementMethod.getInstance())
            buyDescription.setMovementMethod(LinkMovementMethod.getInstance())

            alipayContainer.clickNoRepeat {
                viewModel.setPayMethod(PayMethod.Alipay)
            }
            wechatPayContainer.clickNoRepeat {
                viewModel.setPayMethod(PayMethod.Wechat)
            }
            // The loading dialog is shown before startPay so that it is already held in
            // resultDialog when the pay result arrives; PayTask is built from the activity, not
            // from the fragment.
            buyButton.clickNoRepeat {
                if (viewModel.isLogin()) {
                    showPayLoading(R.string.pay_ing)
                    val aliPay = PayTask(requireActivity())
                    viewModel.startPay(aliPay)
                } else {
                    LoginDialogFragment.showDialog(childFragmentManager)
                }
            }
        }
    }

    private fun alertPayResult(event: PayResultEvent) {
        // Closes the loading dialog started by the buy button or by a result query; if none was
        // shown, resultDialog is null and nothing happens.
        resultDialog?.dismiss()
        when (event) {
            is PayResultEvent.Success -> showAlertDialog(PaySuccessBlock())

            is PayResultEvent.Uncertainty.Alipay -> {
                // An uncertain result is not treated as success: the order is queried only after
                // the user says they paid, and declining just closes the dialog because onCancel
                // is left null.
                showConfirmPayResultDialog(onConfirm = QueryAlipayResult(event))
            }

            is PayResultEvent.Uncertainty.WeChat -> {
                showConfirmPayResultDialog(onConfirm = QueryWechatResult(event))
            }

            is PayResultEvent.Failure -> showAlertDialog(PayFailedBlock)
        }
    }

    private fun showConfirmPayResultDialog(onCancel: (() -> Unit)? = null, onConfirm: () -> Unit) {
        val dialog = ConfirmDialog()
        dialog.setMessage(R.string.did_you_pay_successful)
        dialog.positiveTextId = R.string.pay_already
        dialog.onPositiveClick = {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.not_pay_yet) {
            onCancel?.invoke()
            dialog.dismiss()
        }
        // Touching outside does not close the dialog, so it closes through its buttons.
        dialog.dismissOnTouchOutside = false
        dialog.show(childFragmentManager, "")
    }

    private fun showPayLoading(messageStringId: Int) {
        // isCancelable false stops back presses from closing the loading dialog; it is closed when
        // the next PayResultEvent reaches alertPayResult.
        resultDialog = showAlertDialog {
            showLoading(messageStringId)
            isCancelable = false
        }
    }

    /**
     * The block configures the dialog before show, so its settings apply when it appears; the
     * dialog is returned so showPayLoading can keep it.
     */
    private fun showAlertDialog(block: ResultDialog.() -> Unit): ResultDialog {
        val dialog = ResultDialog()
        dialog.block()
        dialog.show(childFragmentManager, "ResultDialog")
        return dialog
    }

    /**
     * 更新商品选择区
     */
    private fun updateProductSelector(products: List<Product>) {
        // A new ProductSelector is built over goodContainer on each emission, and product clicks
        // go to onProductSelectorClick.
        val productSelector = ProductSelector(binding.goodContainer)
        productSelector.update(
            products = products,
            onProductSelectorClick = ::onProductSelectorClick
        )
    }

    /**
     * 更新支付选择区
     */
    private fun updatePayMethodSelector(payMethodSelector: PayMethodSelector) {
        // Each flag updates its own check icon, so both icons follow a single PayMethodSelector
        // value.
        payMethodSelector.run {
            alipaySelected.updateSelector(binding.alipaySelectedIcon)
            wechatPaySelected.updateSelector(binding.wechatPaySelectedIcon)
        }
    }

    /**
     * 更新用户状态栏
     */
    private fun updateUserStatusBar(userLiveData: User?) {
        UserStatusBarWidget.update(userLiveData, binding.title)
    }

    private fun alertLoginResult(event: LoginResultEvent) {
        // On LoginSuccess the event is cleared in the view model. GotoLogin opens the login
        // dialog, as the buy button does for logged-out users. LoginFailed shows nothing.
        when (event) {
            is LoginSuccess -> {
                viewModel.clearLoginResultEvent()
            }

            is GotoLogin -> {
                LoginDialogFragment.showDialog(childFragmentManager)
            }

            is LoginFailed -> {}
        }
    }

    private fun alertUiEvent(event: UiEvent) {
        // NetConnectErrorAlertDialog shows nothing here.
        when (event) {
            is PayFailedAlertDialog -> showAlertDialog(PayFailedBlock)
            is NetConnectErrorAlertDialog -> {}
            is PaySuccessAlertDialog -> {
                showAlertDialog(PaySuccessBlock())
            }
        }
    }

    /**
     * The cast holds because alertPayResult creates this only for Uncertainty.WeChat events; the
     * loading dialog is shown first so the next pay result closes it.
     */
    private inner class QueryWechatResult(private val event: PayResultEvent) : () -> Unit {
        override fun invoke() {
            showPayLoading(R.string.query_pay_result)
            viewModel.checkWechatPayResult((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
        }
    }

    /**
     * Same flow as QueryWechatResult, but it is created only for Uncertainty.Alipay events and
     * queries through checkAlipayResult.
     */
    private inner class QueryAlipayResult(private val event: PayResultEvent) : () -> Unit {
        override fun invoke() {
            showPayLoading(R.string.query_pay_result)
            viewModel.checkAlipayResult((event as PayResultEvent.Uncertainty.Alipay).outTradeNo)
        }
    }

    /**
     * It is an inner class because dismissCallback must reach the enclosing fragment, so that when
     * the success dialog is dismissed the buy dialog is dismissed too.
     */
    private inner class PaySuccessBlock : (ResultDialog) -> Unit {
        override fun invoke(dialog: ResultDialog) {
            dialog.showResult(
                messageId = R.string.pay_success,
                iconSrc = R.drawable.ic_success
            )
            dialog.autoDismiss(true)
            dialog.dismissCallback = { this@BuyDialogFragment1.dismiss() }
        }
    }

    /**
     * An object is enough because it needs no fragment; unlike PaySuccessBlock it sets no
     * dismissCallback, so the buy dialog stays open after the failure message.
     */
    private object PayFailedBlock : (ResultDialog) -> Unit {
        override fun invoke(dialog: ResultDialog) {
            dialog.autoDismiss(true)
            dialog.showResult(
                messageId = R.string.pay_failed,
                iconSrc = R.drawable.ic_wrong
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
