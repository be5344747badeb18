/*
 * Applies observed updates to the subscription fragment's views; one instance is made per observed
 * value, and the type given to the constructor picks the branch that onChanged runs. Types 0, 1
 * and any type not listed set spannable texts; 2 toggles the status image; 3 mirrors the chosen
 * pay method onto the two pay buttons; 4 forwards user changes to the view model; 5 turns payment
 * results into dialogs; 6 routes button events; 7 switches the buy area between enabled and
 * disabled; 8 marks the selected product view. Each branch casts the value to the type it expects
 * and reads the fragment's binding, which must already be assigned.
 */
package app.ui.buyproduct;

import sequences.ViewGroupSequence;
import sequences.ViewGroupSequence.ViewGroupIterator;

import android.text.SpannableString;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt$children$1;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.solveno.common.widget.dialog.ResultDialog;
import com.britefen.user.data.model.PayMethod;
import com.britefen.user.data.model.PayResultEvent;
import com.britefen.user.datastore.User;
import com.britefen.user.ui.buyProduct.BuyViewModel;
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$2;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$3;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$4;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$5;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$6;
import com.britefen.user.ui.buyProduct.VIPSubscriptionFragment$onViewCreated$3$7$7;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.britefen.user.ui.widget.ProductByTimeView;

import databinding.VipSubscriptionBinding2;

import helpers.ApplicationHelper;

import kotlin.sequences.SequencesKt___SequencesJvmKt;

import navigation.NavigationUtils;

import logging.AppLog;

import checks.NullCheckHelper;

public final class VipFragmentObserver  implements Observer{
    // Selects which observed value this instance handles
    public final  int type;
    /**
     * Target fragment; each branch reads its binding field again at every access rather than
     * keeping one copy.
     */
    public final  VIPSubscriptionFragment fragment;
    @Override
    public  void onChanged(Object o){
        // Zero serves twice: as the visibility that shows the image in case 2 and as the starting
        // position in case 8.
        final int  i = 0;
  int type = this.type;;
        switch (type) {
            // Contact-us text: the value must be a SpannableString and is set as it is on
            // contactUsText.
            case 0:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    SpannableString spannableString = (SpannableString) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    VipSubscriptionBinding2 binding = fragment.binding;
                    if (binding != null) {
                        binding.contactUsText.setText(spannableString);
                    } else {
                        // A missing binding goes to the uninitialized-property helper and then to
                        // throw null, so this path always ends in an exception and nothing after
                        // it runs; every other branch repeats this pattern.
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            // Buy description text, with the same shape as case 0 but targeting
            // buyDescriptionText.
            case 1:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    SpannableString spannableString = (SpannableString) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    VipSubscriptionBinding2 binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.buyDescriptionText.setText(spannableString);
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            case 2:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    Boolean bool = (Boolean) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    VipSubscriptionBinding2 binding3 = fragment.binding;
                    if (binding3 != null) {
                        ImageView imageView = binding3.statusImage;
                        // A null Boolean is rejected by this check before it is unboxed.
                        NullCheckHelper.checkNotNullExpressionValue(bool, "it");
                        // True gives visibility 0 and shows the image. False gives 4, which hides
                        // it but keeps its space, so the surrounding layout does not shift.
                        imageView.setVisibility(!bool.booleanValue() ? 4 : i);
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            case 3:
                {
                    // Highlight the selected payment method
                    VIPSubscriptionFragment fragment = this.fragment;
                    PayMethod payMethod = (PayMethod) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    // The pay method is checked for null before the switch, because switching on a
                    // null enum would throw.
                    NullCheckHelper.checkNotNullExpressionValue(payMethod, "it");
                    // Only Wechat and Alipay are handled; any other PayMethod leaves both buttons
                    // as they were.
                    switch (payMethod) {
                        // Each branch writes both buttons, so switching from Alipay to Wechat
                        // fully swaps the selection and exactly one button ends up selected.
                        case Wechat:
                            {
                                VipSubscriptionBinding2 binding4 = fragment.binding;
                                if (binding4 != null) {
                                    binding4.alipayButton.setSelected(false);
                                    VipSubscriptionBinding2 binding5 = fragment.binding;
                                    if (binding5 != null) {
                                        binding5.wechatButton.setSelected(true);
                                    } else {
                                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                break;
                            }
                        case Alipay:
                            {
                                VipSubscriptionBinding2 binding6 = fragment.binding;
                                if (binding6 != null) {
                                    binding6.alipayButton.setSelected(true);
                                    VipSubscriptionBinding2 binding7 = fragment.binding;
                                    if (binding7 != null) {
                                        binding7.wechatButton.setSelected(false);
                                    } else {
                                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                break;
                            }
                    }
                    return;
                }
            case 4:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    User user = (User) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    BuyViewModel viewModel = fragment.getViewModel();
                    NullCheckHelper.checkNotNullExpressionValue(user, "it");
                    // Forwards the non-null user to the view model; no view is touched here.
                    viewModel.onUserModelChanged(user);
                    return;
                }
            case 5:
                {
                    // Payment finished: close the pending dialog and show the outcome
                    VIPSubscriptionFragment fragment = this.fragment;
                    PayResultEvent payResultEvent = (PayResultEvent) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    // Every event is logged, including ones that none of the branches below
                    // matches.
                    AppLog.logger.e(NullCheckHelper.stringPlus("pay event ", payResultEvent));
                    // The pending dialog is dismissed before any result is shown, and the field is
                    // cleared so a later event finds null and skips the dismiss.
                    DialogFragment dialogFragment = fragment.dialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                        fragment.dialog = null;
                    }

                    // Success and Failed are single instances and are compared by equality. The
                    // uncertainty cases are matched with instanceof, and each callback receives
                    // both the fragment and the event itself.
                    if (NullCheckHelper.areEqual(payResultEvent, PayResultEvent.Success.INSTANCE)) {
                        final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        NullCheckHelper.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        VIPSubscriptionFragment$onViewCreated$3$7$2 block = VIPSubscriptionFragment$onViewCreated$3$7$2.INSTANCE;
                        NullCheckHelper.checkNotNullParameter(block, "block");
                        DialogFragment newInstance = new ResultDialog();
                        // The block is run on the new ResultDialog before show, so whatever it
                        // sets is already in place when the dialog is added under the tag
                        // ResultDialog.
                        block.invoke(newInstance);
                        newInstance.show(childFragmentManager, "ResultDialog");
                    } else if (NullCheckHelper.areEqual(payResultEvent, PayResultEvent.Failed.INSTANCE)) {
                        FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                        NullCheckHelper.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                        VIPSubscriptionFragment$onViewCreated$3$7$3 block = VIPSubscriptionFragment$onViewCreated$3$7$3.INSTANCE;
                        NullCheckHelper.checkNotNullParameter(block, "block");
                        DialogFragment newInstance2 = new ResultDialog();
                        block.invoke(newInstance2);
                        newInstance2.show(childFragmentManager2, "ResultDialog");
                    } else if (payResultEvent instanceof PayResultEvent.Uncertainty.Alipay) {
                        fragment.showUncertaintyDialog(new VIPSubscriptionFragment$onViewCreated$3$7$4(fragment, payResultEvent), new VIPSubscriptionFragment$onViewCreated$3$7$5(fragment, payResultEvent));
                    } else if (payResultEvent instanceof PayResultEvent.Uncertainty.WeChat) {
                        fragment.showUncertaintyDialog(new VIPSubscriptionFragment$onViewCreated$3$7$6(fragment, payResultEvent), new VIPSubscriptionFragment$onViewCreated$3$7$7(fragment, payResultEvent));
                    }
                    return;
                }
            case 6:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    BuyViewModel.UiEvent uiEvent = (BuyViewModel.UiEvent) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    // Each click on a spannable text first sets its highlight colour to
                    // transparent, so the tapped span is not left tinted, and then acts.
                    if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.BuyDescriptionClicked.INSTANCE)) {
                        VipSubscriptionBinding2 binding8 = fragment.binding;
                        if (binding8 != null) {
                            binding8.buyDescriptionText.setHighlightColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                            // The tips dialog is shown on the child fragment manager with an empty
                            // tag.
                            new SubscribeTipsDialog().show(fragment.getChildFragmentManager(), "");
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.ContactUsClicked.INSTANCE)) {
                        VipSubscriptionBinding2 binding9 = fragment.binding;
                        if (binding9 != null) {
                            binding9.contactUsText.setHighlightColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                            NavigationUtils.contactUs(fragment);
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.LoginClicked.INSTANCE) && !fragment.getViewModel().isLogin()) {
                        LoginDialogFragment.Companion companion = LoginDialogFragment.Companion;
                        FragmentManager childFragmentManager3 = fragment.getChildFragmentManager();
                        NullCheckHelper.checkNotNullExpressionValue(childFragmentManager3, "childFragmentManager");
                        companion.showDialog(childFragmentManager3);
                    }
                    return;
                }
            case 7:
                {
                    // Enable the buy button and show prices, or disable it and show the reason
                    VIPSubscriptionFragment fragment = this.fragment;
                    ProductState productState = (ProductState) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    // Enabled shows the price and the old price, hides the description and gives
                    // the button full opacity. Disabled does the reverse and dims the button to
                    // half opacity. Any other state, including null, changes nothing.
                    if (productState instanceof ProductState.Enabled) {
                        VipSubscriptionBinding2 binding10 = fragment.binding;
                        if (binding10 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding10.buyButton.setEnabled(true);
                        VipSubscriptionBinding2 binding11 = fragment.binding;
                        if (binding11 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding11.buyButton.setAlpha(1.0f);
                        VipSubscriptionBinding2 binding12 = fragment.binding;
                        if (binding12 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Visibility 8 removes the description from the layout entirely, unlike
                        // the 4 used in case 2; 0 on the next lines shows a view.
                        binding12.descriptionText.setVisibility(8);
                        VipSubscriptionBinding2 binding13 = fragment.binding;
                        if (binding13 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding13.priceText.setVisibility(0);
                        VipSubscriptionBinding2 binding14 = fragment.binding;
                        if (binding14 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding14.oldPriceText.setVisibility(0);
                        VipSubscriptionBinding2 binding15 = fragment.binding;
                        if (binding15 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Both price strings come straight from the Enabled state; nothing is
                        // formatted here.
                        binding15.priceText.setText(((ProductState.Enabled) productState).price);
                        VipSubscriptionBinding2 binding16 = fragment.binding;
                        if (binding16 != null) {
                            binding16.oldPriceText.setText(((ProductState.Enabled) productState).oldPrice);
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (productState instanceof ProductState.Disabled) {
                        VipSubscriptionBinding2 binding17 = fragment.binding;
                        if (binding17 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding17.buyButton.setEnabled(false);
                        VipSubscriptionBinding2 binding18 = fragment.binding;
                        if (binding18 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Half opacity together with the disabled state makes the button look
                        // unavailable as well as ignore taps.
                        binding18.buyButton.setAlpha(0.5f);
                        VipSubscriptionBinding2 binding19 = fragment.binding;
                        if (binding19 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding19.descriptionText.setVisibility(0);
                        VipSubscriptionBinding2 binding20 = fragment.binding;
                        if (binding20 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding20.priceText.setVisibility(8);
                        VipSubscriptionBinding2 binding21 = fragment.binding;
                        if (binding21 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding21.oldPriceText.setVisibility(8);
                        VipSubscriptionBinding2 binding22 = fragment.binding;
                        if (binding22 != null) {
                            // The reason text comes from the Disabled state, and it is the only
                            // text visible in the buy area in this state.
                            binding22.descriptionText.setText(((ProductState.Disabled) productState).description);
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Mark the product view at the given position as selected
                    VIPSubscriptionFragment fragment = this.fragment;
                    // The value is a zero-based position among the product views, not among all
                    // children of productList.
                    Integer num = (Integer) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    NullCheckHelper.checkNotNullExpressionValue(num, "it");
                    int intValue = num.intValue();
                    VipSubscriptionBinding2 binding23 = fragment.binding;
                    if (binding23 != null) {
                        LinearLayoutCompat linearLayoutCompat = binding23.productList;
                        NullCheckHelper.checkNotNullExpressionValue(linearLayoutCompat, "binding.productList");
                        // filterIsInstance keeps only ProductByTimeView children, so the position
                        // counts product views alone. If any other kind of child sits in
                        // productList, position 0 still means the first product view.
                        ViewGroupSequence sequence = (ViewGroupSequence) SequencesKt___SequencesJvmKt.filterIsInstance(new ViewGroupKt$children$1(linearLayoutCompat), ProductByTimeView.class);
                        ViewGroupIterator it = new ViewGroupIterator(sequence);
                        int index = i;
                        // Every product view is visited and marked selected only where its index
                        // equals the value. With three views and a value of 1, the second is
                        // selected and the other two are cleared; a value out of range clears all
                        // of them.
                        while (it.hasNext()) {
                            Object next = it.next();
                            int nextIndex = index + 1;
                            // The counter can only turn negative after passing Integer.MAX_VALUE;
                            // that case goes to the index-overflow helper and throw null instead
                            // of wrapping silently.
                            if(index>=0){
                                ((ProductByTimeView) next).setSelected(index == intValue);
                                index = nextIndex;
                            } else {
                                ApplicationHelper.throwIndexOverflow();
                                throw null;
                            }
                        }
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            // Any type not listed, including negative values and values above 8, lands here and
            // expects a SpannableString for linkText.
            default:
                {
                    VIPSubscriptionFragment fragment = this.fragment;
                    SpannableString spannableString = (SpannableString) o;
                    int flag = VIPSubscriptionFragment.FLAG;
                    NullCheckHelper.checkNotNullParameter(fragment, "this$0");
                    VipSubscriptionBinding2 binding24 = fragment.binding;
                    if (binding24 != null) {
                        // The highlight is made transparent before the text is set, so tapping a
                        // span in the link text shows no tint.
                        binding24.linkText.setHighlightColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent));
                        VipSubscriptionBinding2 binding25 = fragment.binding;
                        if (binding25 != null) {
                            binding25.linkText.setText(spannableString);
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
        }
        }

	/**
	 * The same fragment is stored for every type; the type alone decides which branch onChanged
	 * takes, and nothing checks it against the kind of value that will be observed.
	 */
	public  VipFragmentObserver(VIPSubscriptionFragment fragment, int type){
		this.type = type;
		switch (type) {
			default:
				this.fragment = fragment;
				
		}
	}
}
