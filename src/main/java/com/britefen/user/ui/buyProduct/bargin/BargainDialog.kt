/*
 * A discount purchase dialog where the user picks Alipay or WeChat Pay and buys a product.
 * BargainViewModel supplies the product, selected pay method and display texts, and the dialog
 * reports buy and close clicks to host-set callbacks. onCreateDialog builds a styled Dialog and
 * onCreateView inflates the layout and checks every required child into the binding. Then onStart
 * sizes the window and blocks cancelling, and onViewCreated wires clicks and observers, so the
 * binding must exist before onViewCreated runs.
 */
package com.britefen.user.ui.buyProduct.bargin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.britefen.user.data.model.PayMethod
import com.britefen.user.data.model.Product
import androidx.viewbinding.ViewBindings.findChildViewById
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogFragmentBargainBinding
import studio.britefen.audioedit.R
import com.solveno.common.exts.setOnSafeClick as debounceClick

/**
 * 购买优惠 Dialog
 */
@AndroidEntryPoint
class BargainDialog : Hilt_BargainDialog() {

    private lateinit var binding: DialogFragmentBargainBinding
    private val viewModel: BargainViewModel by viewModels()

    /**
     * These are plain properties, so a recreated fragment has them null until the host sets them
     * again; a null listener makes the click do nothing.
     */
    var onBuyListener: ((Product, PayMethod) -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.User_Dialog)
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_bargain, container, false)

        // Looks up a required child, failing with the missing id's resource name
        fun <T : View> requireChild(id: Int): T =
            findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run in order, so the first missing child throws and later ones are never
        // checked.
        val alipayContainer: LinearLayout = requireChild(R.id.alipay_container)
        val alipaySelectedIcon: AppCompatImageView = requireChild(R.id.alipay_selected_icon)
        val alipayTitle: TextView = requireChild(R.id.alipay_title)
        val alreadyBuyDescription: TextView = requireChild(R.id.already_buy_description)
        val buyButtonContainer: ConstraintLayout = requireChild(R.id.buy_button_container)
        val closeButton: ImageView = requireChild(R.id.close_button)
        val descriptionText: TextView = requireChild(R.id.description_text)
        val mainContainer: ConstraintLayout = requireChild(R.id.main_container)
        val oldPriceDescription: TextView = requireChild(R.id.old_price_description)
        val priceDescription: TextView = requireChild(R.id.price_description)
        val realPriceContainer: ConstraintLayout = requireChild(R.id.real_price_container)
        val tipsText: TextView = requireChild(R.id.tips_text)
        val title: TextView = requireChild(R.id.title)
        val wechatPayContainer: LinearLayout = requireChild(R.id.wechat_pay_container)
        val wechatPaySelectedIcon: AppCompatImageView = requireChild(R.id.wechat_pay_selected_icon)
        val wechatPayTitle: TextView = requireChild(R.id.wechat_pay_title)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // Arguments must follow the binding constructor's parameter order: root first, then the
        // children in alphabetical order of their ids.
        binding = DialogFragmentBargainBinding(
            root,
            alipayContainer,
            alipaySelectedIcon,
            alipayTitle,
            alreadyBuyDescription,
            buyButtonContainer,
            closeButton,
            descriptionText,
            mainContainer,
            oldPriceDescription,
            priceDescription,
            realPriceContainer,
            tipsText,
            title,
            wechatPayContainer,
            wechatPaySelectedIcon,
            wechatPayTitle
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The layout is applied in onStart, when the dialog's window exists, making the dialog
            // full width with height fitted to content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With outside touches also disabled, back presses cannot close the dialog, so the
            // close button is the way out.
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A buy click is ignored until both a product and a pay method are set in the view model.
        binding.buyButtonContainer.debounceClick {
            val p = viewModel.product.value ?: return@debounceClick
            val m = viewModel.mutablePayMethod.value ?: return@debounceClick
            onBuyListener?.invoke(p, m)
        }
        binding.closeButton.debounceClick {
            // The close callback runs before dismiss, while the dialog is still attached.
            onCloseListener?.invoke()
            dismiss()
        }
        binding.alipayContainer.debounceClick {
            // Selection is only written to the view model; the payMethod observer then redraws
            // both options.
            viewModel.mutablePayMethod.value = PayMethod.Alipay
        }
        binding.wechatPayContainer.debounceClick {
            viewModel.mutablePayMethod.value = PayMethod.Wechat
        }
        // Using viewLifecycleOwner ties each observer to the view's lifetime, so none outlive the
        // destroyed view.
        viewModel.mutableTitle.observe(viewLifecycleOwner, binding.title::setText)
        viewModel.mutableContent.observe(viewLifecycleOwner, binding.descriptionText::setText)
        viewModel.titleText.observe(viewLifecycleOwner, binding.oldPriceDescription::setText)
        viewModel.spannableContent.observe(viewLifecycleOwner, binding.priceDescription::setText)
        viewModel.payMethod.observe(viewLifecycleOwner, ::updatePayMethodBackground)
    }

    /**
     * The chosen method's container gets the stroked background and a visible check icon, and the
     * other gets the solid background with its icon hidden.
     */
    private fun updatePayMethodBackground(payMethod: PayMethod) {
        when(payMethod) {
            PayMethod.Alipay -> {
                binding.alipayContainer.setOff(binding.alipaySelectedIcon)
                binding.wechatPayContainer.setDefault(binding.wechatPaySelectedIcon)
            }
            PayMethod.Wechat -> {
                binding.alipayContainer.setDefault(binding.alipaySelectedIcon)
                binding.wechatPayContainer.setOff(binding.wechatPaySelectedIcon)
            }
            else -> Unit
        }
    }

    /**
     * Unselected look: solid background, check icon removed from layout.
     */
    private fun LinearLayout.setDefault(selectedIcon: ImageView) {
        setBackgroundResource(R.drawable.shape_solid_f5f5f5_radius_20)
        selectedIcon.visibility = View.GONE
    }

    /**
     * Selected look: stroked background, check icon shown.
     */
    private fun LinearLayout.setOff(selectedIcon: ImageView) {
        setBackgroundResource(R.drawable.shape_stroke_ee4d64_radius_20)
        selectedIcon.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
