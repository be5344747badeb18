/*
 * Binds the fragment's LiveData streams to the subscription screen; the constructor's kind picks
 * which value type onChanged casts to and how it is shown. Kinds 0 to 10 take the price state,
 * selected product index, three styled texts, coupon config, coupon, pay method, user, product
 * list and pay result; any other kind takes a BuyViewModel UI event. Most branches write through
 * the fragment's binding and end in an exception when it is null, so values must arrive only while
 * the view exists. Kind 1 selects among cards that kind 9 built, and branches share the fragment's
 * animator, timer and dialog fields.
 */
package app.ui.buyproduct;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.solveno.common.widget.dialog.ResultDialog;
import com.britefen.user.data.model.CouponConfig;
import com.britefen.user.data.model.PayMethod;
import com.britefen.user.data.model.PayResultEvent;
import com.britefen.user.data.model.PriceCardType;
import com.britefen.user.data.model.Product;
import com.britefen.user.data.model.TimeType;
import com.britefen.user.datastore.Coupon;
import com.britefen.user.datastore.User;
import com.britefen.user.ui.buyProduct.BuyViewModel;
import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment;
import com.britefen.user.ui.buyProduct.PaySuccessResultAction;
import com.britefen.user.ui.buyProduct.PayFailedResultAction;
import com.britefen.user.ui.buyProduct.ClearAlipayCacheAction;
import com.britefen.user.ui.buyProduct.CheckAlipayResultAction;
import com.britefen.user.ui.buyProduct.ClearWechatCacheAction;
import com.britefen.user.ui.buyProduct.CheckWechatResultAction;
import com.britefen.user.ui.buyProduct.ProductByTimeClickHandler;
import com.britefen.user.ui.buyProduct.ProductByTimeSelectHandler;
import com.britefen.user.ui.buyProduct.SubscribeTipsDialog;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.britefen.user.ui.widget.CouponCountdownView;
import com.britefen.user.ui.widget.NewProductByTimeView;
import com.britefen.user.ui.widget.ProductByTimeView;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import app.datastore.CouponValidKt;
import app.util.AppUtilsKt;
import databinding.VipSubscriptionBinding;
import kotlin.collections.CollectionsKt;
import navigation.NavigationUtils;
import logging.AppLog;
import checks.NullCheckHelper;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.sequences.SequencesKt;

public final class VipStateObserver implements Observer {
    /**
     * Chooses the branch in onChanged; 0 to 10 each expect one value type and every other number
     * falls to the UI event branch. Pairing a kind with a LiveData of another type fails with a
     * ClassCastException at that branch's cast.
     */
    public final int kind;
    /**
     * Source of the binding and view model, and owner of the mutable state the branches read and
     * replace: the pulse animator, the coupon countdown timer, the bargain dialog and the result
     * dialog.
     */
    public final NewVIPSubscriptionFragment fragment;

    public VipStateObserver(NewVIPSubscriptionFragment newVIPSubscriptionFragment, int kind) {
        this.kind = kind;
        this.fragment = newVIPSubscriptionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Holds the card built for the current product in kind 9; it is reassigned on every loop
        // pass, so the value from the previous product never leaks into the next one.
        View view = null;
        // Starts true so that with the Old card type, whose switch arm leaves it alone, the old
        // price stays visible.
        boolean z2 = true;
        NewVIPSubscriptionFragment newVIPSubscriptionFragment = this.fragment;
        switch (i) {
            case 0:
                PriceState priceState = (PriceState) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                // Enabled turns the buy button on at full opacity, hides the already-bought note
                // and shows the price; PriceState values that are neither Enabled nor Disabled are
                // ignored.
                if (priceState instanceof PriceState.Enabled) {
                    VipSubscriptionBinding vipSubscriptionBinding = newVIPSubscriptionFragment.binding;
                    // The binding is read again before every use and each read is checked, so a
                    // view torn down mid-branch still ends in an exception rather than a silent
                    // null dereference.
                    if (vipSubscriptionBinding == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vipSubscriptionBinding.buyButton.setEnabled(true);
                    VipSubscriptionBinding vipSubscriptionBinding2 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding2 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vipSubscriptionBinding2.buyButton.setAlpha(1.0f);
                    VipSubscriptionBinding vipSubscriptionBinding3 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding3 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = vipSubscriptionBinding3.alreadyBuyDescription;
                    NullCheckHelper.checkNotNullExpressionValue(view2, "binding.alreadyBuyDescription");
                    view2.setVisibility(View.GONE);
                    VipSubscriptionBinding vipSubscriptionBinding4 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding4 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = vipSubscriptionBinding4.realPriceContainer;
                    NullCheckHelper.checkNotNullExpressionValue(view3, "binding.realPriceContainer");
                    view3.setVisibility(View.VISIBLE);
                    VipSubscriptionBinding vipSubscriptionBinding5 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding5 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = vipSubscriptionBinding5.priceText;
                    PriceState.Enabled enabled = (PriceState.Enabled) priceState;
                    textView.setText(enabled.price);
                    VipSubscriptionBinding vipSubscriptionBinding6 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding6 != null) {
                        vipSubscriptionBinding6.oldPriceDescription.setText(enabled.oldPrice);
                        VipSubscriptionBinding vipSubscriptionBinding7 = newVIPSubscriptionFragment.binding;
                        if (vipSubscriptionBinding7 == null) {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view4 = vipSubscriptionBinding7.oldPriceDescription;
                        NullCheckHelper.checkNotNullExpressionValue(view4, "binding.oldPriceDescription");
                        // Old cards always show the old price; New cards show it only while a
                        // coupon applies. An unlisted card type throws
                        // NoWhenBranchMatchedException.
                        switch (newVIPSubscriptionFragment.viewModel().buyConfig.getSubscriptionScreenType().getPriceCardType()) {
                            case Old:
                                break;
                            case New:
                                z2 = enabled.hasCoupon;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        view4.setVisibility(!z2 ? View.GONE : View.VISIBLE);
                        // The pulse follows hasCoupon. With an idle animator a coupon starts it;
                        // with a running one, losing the coupon stops it; with no animator yet, a
                        // coupon starts it. For example, hasCoupon true with a null animator calls
                        // startPulse once, and hasCoupon false with a running animator calls
                        // stopPulse.
                        AnimatorSet animatorSet = newVIPSubscriptionFragment.buyButtonAnimator;
                        if (animatorSet != null) {
                            if (!animatorSet.isRunning()) {
                                if (enabled.hasCoupon) {
                                    newVIPSubscriptionFragment.startPulse();
                                }
                            } else if (!enabled.hasCoupon) {
                                newVIPSubscriptionFragment.stopPulse();
                            }
                        }
                        // Uses the local copy read before the checks above, so a startPulse call
                        // in the earlier block cannot make this one run as well.
                        if (animatorSet == null && enabled.hasCoupon) {
                            newVIPSubscriptionFragment.startPulse();
                            return;
                        }
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (priceState instanceof PriceState.Disabled) {
                    VipSubscriptionBinding vipSubscriptionBinding8 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding8 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vipSubscriptionBinding8.buyButton.setEnabled(false);
                    VipSubscriptionBinding vipSubscriptionBinding9 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding9 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vipSubscriptionBinding9.buyButton.setAlpha(0.5f);
                    VipSubscriptionBinding vipSubscriptionBinding10 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding10 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view5 = vipSubscriptionBinding10.alreadyBuyDescription;
                    NullCheckHelper.checkNotNullExpressionValue(view5, "binding.alreadyBuyDescription");
                    view5.setVisibility(View.VISIBLE);
                    VipSubscriptionBinding vipSubscriptionBinding11 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding11 == null) {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view6 = vipSubscriptionBinding11.realPriceContainer;
                    NullCheckHelper.checkNotNullExpressionValue(view6, "binding.realPriceContainer");
                    view6.setVisibility(View.GONE);
                    VipSubscriptionBinding vipSubscriptionBinding12 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding12 != null) {
                        vipSubscriptionBinding12.alreadyBuyDescription.setText(((PriceState.Disabled) priceState).description);
                        // The pulse is stopped whatever hasCoupon last was, because a disabled
                        // button should not keep animating.
                        newVIPSubscriptionFragment.stopPulse();
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return;
                }
            // Marks the product card at the given index as selected and clears every other card.
            // The index counts only cards of the current type, because filterIsInstance skips the
            // plain spacer Views placed between them.
            case 1:
                Integer num = (Integer) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                // A null index fails here, before any card changes.
                NullCheckHelper.checkNotNullExpressionValue(num, "it");
                int intValue = num.intValue();
                VipSubscriptionBinding vipSubscriptionBinding13 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding13 != null) {
                    LinearLayoutCompat linearLayoutCompat = vipSubscriptionBinding13.productList;
                    NullCheckHelper.checkNotNullExpressionValue(linearLayoutCompat, "binding.productList");
                    // getChildren walks only the direct children of productList, which is where
                    // kind 9 places the cards and spacers.
                    Sequence<View> descendants = ViewGroupKt.getChildren(linearLayoutCompat);
                    Class<?> cardClass;
                    switch (newVIPSubscriptionFragment.viewModel().buyConfig.getSubscriptionScreenType().getPriceCardType()) {
                        case Old:
                            cardClass = ProductByTimeView.class;
                            break;
                        case New:
                            cardClass = NewProductByTimeView.class;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Sequence<?> viewGroupSequence = SequencesKt.filterIsInstance(descendants, cardClass);
                    Iterator<?> viewGroupIterator = viewGroupSequence.iterator();
                    // Worked example: children spacer, card, spacer, card, spacer with an index of
                    // 1 select the second card. An index below 0 or past the last card leaves
                    // every card unselected.
                    int i4 = 0;
                    while (viewGroupIterator.hasNext()) {
                        Object next = viewGroupIterator.next();
                        int i5 = i4 + 1;
                        // The counter can only turn negative after int overflow; that case is
                        // reported as an error instead of selecting the wrong card.
                        if (i4 >= 0) {
                            ((CardView) next).setSelected(i4 == intValue);
                            i4 = i5;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    return;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Shows the user's status line. The highlight colour is set before the text so that
            // pressed clickable spans in the SpannableString draw with that colour resource.
            case 2:
                SpannableString spannableString = (SpannableString) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                VipSubscriptionBinding vipSubscriptionBinding14 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding14 != null) {
                    vipSubscriptionBinding14.userStatusText.setHighlightColor(ContextCompat.getColor(newVIPSubscriptionFragment.requireContext(), 17170445));
                    VipSubscriptionBinding vipSubscriptionBinding15 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding15 != null) {
                        vipSubscriptionBinding15.userStatusText.setText(spannableString);
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Replaces the contact line with the styled text; no highlight colour is set here, and
            // it is changed only when the contact event arrives in the UI event branch.
            case 3:
                SpannableString spannableString2 = (SpannableString) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                VipSubscriptionBinding vipSubscriptionBinding16 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding16 != null) {
                    vipSubscriptionBinding16.contactUsText.setText(spannableString2);
                    return;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Replaces the purchase description with the styled text; as with the contact line,
            // its highlight colour is set only when its click event arrives.
            case 4:
                SpannableString spannableString3 = (SpannableString) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                VipSubscriptionBinding vipSubscriptionBinding17 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding17 != null) {
                    vipSubscriptionBinding17.buyDescriptionText.setText(spannableString3);
                    return;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Fills the coupon countdown view's title from the config and shows the timer
            // container only when showCountDownTimer is true; otherwise the container is GONE and
            // takes no space.
            case 5:
                CouponConfig couponConfig = (CouponConfig) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                VipSubscriptionBinding vipSubscriptionBinding18 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding18 != null) {
                    CouponCountdownView couponCountdownView = vipSubscriptionBinding18.couponCountdownView;
                    String description = couponConfig.getDescription();
                    boolean showCountDownTimer = couponConfig.getShowCountDownTimer();
                    Objects.requireNonNull(couponCountdownView);
                    // A null description fails here, before the title is written.
                    NullCheckHelper.checkNotNullParameter(description, "title");
                    couponCountdownView.binding.title.setText(description);
                    View view7 = couponCountdownView.binding.timerContainer;
                    NullCheckHelper.checkNotNullExpressionValue(view7, "binding.timerContainer");
                    view7.setVisibility(!showCountDownTimer ? View.GONE : View.VISIBLE);
                    return;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Refreshes the user header with the current user and this coupon, then starts a
            // countdown only if none exists yet. Once a timer is stored, later coupons do not
            // replace or restart it.
            case 6:
                Coupon coupon = (Coupon) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                // LiveData.getValue returns null until a user has been posted, and that null is
                // passed on unchanged.
                newVIPSubscriptionFragment.updateUserInfo((User) newVIPSubscriptionFragment.viewModel().getUserLiveData().getValue(), coupon);
                if (newVIPSubscriptionFragment.countDownTimer == null) {
                    NullCheckHelper.checkNotNullExpressionValue(coupon, "it");
                    if (CouponValidKt.isCouponValid(coupon)) {
                        // Remaining time is the coupon's valid time minus now; for example, a
                        // validTime 60000 ms ahead gives a 60 second countdown. An invalid coupon
                        // starts no timer, so a later valid coupon can still start one.
                        CountDownTimer start = new CouponCountdownTimer(newVIPSubscriptionFragment, coupon.getValidTime() - System.currentTimeMillis()).start();
                        NullCheckHelper.checkNotNullExpressionValue(start, "private fun startCountDo\u2026}\n        }.start()\n    }");
                        // Storing the timer is what stops the branch above from starting a second
                        // countdown on the next coupon value.
                        newVIPSubscriptionFragment.countDownTimer = start;
                        return;
                    }
                    return;
                }
                return;
            // Keeps the two payment options mutually exclusive: the chosen method is selected and
            // the other cleared. Any other PayMethod leaves both selections as they were.
            case 7:
                PayMethod payMethod = (PayMethod) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                NullCheckHelper.checkNotNullExpressionValue(payMethod, "it");
                switch (payMethod) {
                    case Wechat:
                        VipSubscriptionBinding vipSubscriptionBinding19 = newVIPSubscriptionFragment.binding;
                        if (vipSubscriptionBinding19 != null) {
                            vipSubscriptionBinding19.alipayOption.setSelected(false);
                            VipSubscriptionBinding vipSubscriptionBinding20 = newVIPSubscriptionFragment.binding;
                            if (vipSubscriptionBinding20 != null) {
                                vipSubscriptionBinding20.wechatOption.setSelected(true);
                                return;
                            }
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    case Alipay:
                        VipSubscriptionBinding vipSubscriptionBinding21 = newVIPSubscriptionFragment.binding;
                        if (vipSubscriptionBinding21 != null) {
                            vipSubscriptionBinding21.alipayOption.setSelected(true);
                            VipSubscriptionBinding vipSubscriptionBinding22 = newVIPSubscriptionFragment.binding;
                            if (vipSubscriptionBinding22 != null) {
                                vipSubscriptionBinding22.wechatOption.setSelected(false);
                                return;
                            }
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    default:
                        return;
                }
            // Passes the new user to the view model, then redraws the header with that user and
            // the view model's current coupon value. Once the user is not expired, any open
            // bargain dialog is dismissed.
            case 8:
                User user = (User) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                BuyViewModel viewModel = newVIPSubscriptionFragment.viewModel();
                NullCheckHelper.checkNotNullExpressionValue(user, "it");
                viewModel.onUserModelChanged(user);
                newVIPSubscriptionFragment.updateUserInfo(user, newVIPSubscriptionFragment.viewModel().coupon.getValue());
                AppLog.AppLogTree appLogTree = AppLog.tree;
                appLogTree.tag("userLiveData");
                appLogTree.info(NullCheckHelper.stringPlus("user is ", user));
                if (AppUtilsKt.isNotExpired(user)) {
                    appLogTree.tag("userLiveData");
                    appLogTree.info("user is vip dismiss bargain dialog");
                    DialogFragment dialogFragment = newVIPSubscriptionFragment.bargainDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    // Clearing the reference means a later user update does not dismiss the same
                    // dialog again, and the null check above skips the call when no dialog is
                    // open.
                    newVIPSubscriptionFragment.bargainDialog = null;
                    return;
                }
                appLogTree.tag("userLiveData");
                appLogTree.info("user is not vip");
                return;
            // Rebuilds the product row from the list: a spacer, then for each product a card
            // followed by a spacer. With n products there are n + 1 spacers.
            case 9:
                List<Product> list = (List) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                NullCheckHelper.checkNotNullExpressionValue(list, "list");
                int count = list.size() + 1;
                // weight of each spacer between the product cards
                float f = (3 - list.size()) * 1.0f / count;
                VipSubscriptionBinding vipSubscriptionBinding23 = newVIPSubscriptionFragment.binding;
                if (vipSubscriptionBinding23 != null) {
                    // Clearing first keeps repeated list emissions from stacking old cards and
                    // spacers on top of new ones.
                    vipSubscriptionBinding23.productList.removeAllViews();
                    // The card type is read once, so every card in one rebuild has the same class,
                    // which is the class kind 1 filters by.
                    PriceCardType priceCardType = newVIPSubscriptionFragment.viewModel().buyConfig.getSubscriptionScreenType().getPriceCardType();
                    for (Product product : list) {
                        switch (priceCardType) {
                            // New cards are built directly and given a click handler; Old cards
                            // come from ProductByTimeView.create with a select handler. Both
                            // handlers hold the fragment.
                            case New: {
                                Context requireContext = newVIPSubscriptionFragment.requireContext();
                                NullCheckHelper.checkNotNullExpressionValue(requireContext, "requireContext()");
                                ProductByTimeClickHandler newVIPSubscriptionFragment$setupProductViews$productByTimeView$1 = new ProductByTimeClickHandler(newVIPSubscriptionFragment);
                                NullCheckHelper.checkNotNullParameter(product, "product");
                                NewProductByTimeView newProductByTimeView = new NewProductByTimeView(requireContext, null, 0);
                                newProductByTimeView.setupData(product);
                                newProductByTimeView.onItemClick = newVIPSubscriptionFragment$setupProductViews$productByTimeView$1;
                                view = newProductByTimeView;
                                break;
                            }
                            case Old: {
                                Context requireContext2 = newVIPSubscriptionFragment.requireContext();
                                NullCheckHelper.checkNotNullExpressionValue(requireContext2, "requireContext()");
                                view = ProductByTimeView.create(requireContext2, product, new ProductByTimeSelectHandler(newVIPSubscriptionFragment));
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // For Forever products the fragment aligns its coupon container against
                        // this card. Before the card has been laid out, or while a layout is
                        // pending, its position is not final, so the alignment waits for
                        // CouponArrowAligner's layout callback; otherwise it runs at once.
                        if (product.getTimeType() == TimeType.Forever) {
                            if (view instanceof NewProductByTimeView) {
                                NewProductByTimeView foreverView = (NewProductByTimeView) view;
                            }
                            if (!view.isLaidOut() || view.isLayoutRequested()) {
                                view.addOnLayoutChangeListener(new CouponArrowAligner(view, newVIPSubscriptionFragment));
                            } else {
                                newVIPSubscriptionFragment.alignCouponContainer(view);
                            }
                        }
                        // Width 0 with weight 1 lets the cards share the row by weight alone; -2
                        // is wrap_content for the height.
                        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, -2, 1.0f);
                        VipSubscriptionBinding vipSubscriptionBinding24 = newVIPSubscriptionFragment.binding;
                        if (vipSubscriptionBinding24 != null) {
                            // The spacer goes in before its card, giving the order spacer, card,
                            // spacer, card; the loop adds no spacer after the last card.
                            vipSubscriptionBinding24.productList.addView(new View(newVIPSubscriptionFragment.getContext()), new LinearLayoutCompat.LayoutParams(0, 1, f));
                            VipSubscriptionBinding vipSubscriptionBinding25 = newVIPSubscriptionFragment.binding;
                            if (vipSubscriptionBinding25 != null) {
                                vipSubscriptionBinding25.productList.addView(view, layoutParams);
                            } else {
                                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    VipSubscriptionBinding vipSubscriptionBinding26 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding26 != null) {
                        // Closing spacer after the last card, which makes the count n + 1 that the
                        // weight formula assumes.
                        vipSubscriptionBinding26.productList.addView(new View(newVIPSubscriptionFragment.getContext()), new LinearLayoutCompat.LayoutParams(0, 1, f));
                        // The activity's postponed enter transition resumes only after the row is
                        // fully built, so the cards are in place when the screen appears.
                        newVIPSubscriptionFragment.requireActivity().supportStartPostponedEnterTransition();
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Logs the payment result, dismisses any result dialog still shown so at most one is
            // open, then picks the follow-up. Success and Failed each show a new ResultDialog set
            // up by their action; Alipay or WeChat uncertainty asks the fragment to show a result
            // prompt with that channel's clear-cache and check-result actions. Other events only
            // dismiss the old dialog.
            case 10:
                PayResultEvent payResultEvent = (PayResultEvent) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                AppLog.tree.error(NullCheckHelper.stringPlus("pay event ", payResultEvent));
                DialogFragment dialogFragment2 = newVIPSubscriptionFragment.resultDialog;
                if (dialogFragment2 != null) {
                    dialogFragment2.dismiss();
                    newVIPSubscriptionFragment.resultDialog = null;
                }
                if (NullCheckHelper.areEqual(payResultEvent, PayResultEvent.Success.INSTANCE)) {
                    FragmentManager childFragmentManager = newVIPSubscriptionFragment.getChildFragmentManager();
                    NullCheckHelper.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    PaySuccessResultAction newVIPSubscriptionFragment$onViewCreated$7$10$2 = new PaySuccessResultAction(newVIPSubscriptionFragment);
                    ResultDialog resultDialog = new ResultDialog();
                    // The action configures the dialog before show is called, so its content is
                    // set when the fragment manager adds it.
                    newVIPSubscriptionFragment$onViewCreated$7$10$2.invoke(resultDialog);
                    resultDialog.show(childFragmentManager, "ResultDialog");
                    return;
                } else if (NullCheckHelper.areEqual(payResultEvent, PayResultEvent.Failed.INSTANCE)) {
                    FragmentManager childFragmentManager2 = newVIPSubscriptionFragment.getChildFragmentManager();
                    NullCheckHelper.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    PayFailedResultAction newVIPSubscriptionFragment$onViewCreated$7$10$3 = PayFailedResultAction.INSTANCE;
                    NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment$onViewCreated$7$10$3, "block");
                    ResultDialog resultDialog2 = new ResultDialog();
                    newVIPSubscriptionFragment$onViewCreated$7$10$3.invoke(resultDialog2);
                    resultDialog2.show(childFragmentManager2, "ResultDialog");
                    return;
                } else if (payResultEvent instanceof PayResultEvent.Uncertainty.Alipay) {
                    // Both actions receive the same event, so the clear-cache and check-result
                    // steps act on the payment that produced it.
                    newVIPSubscriptionFragment.showPayResult(new ClearAlipayCacheAction(newVIPSubscriptionFragment, payResultEvent), new CheckAlipayResultAction(newVIPSubscriptionFragment, payResultEvent));
                    return;
                } else if (payResultEvent instanceof PayResultEvent.Uncertainty.WeChat) {
                    newVIPSubscriptionFragment.showPayResult(new ClearWechatCacheAction(newVIPSubscriptionFragment, payResultEvent), new CheckWechatResultAction(newVIPSubscriptionFragment, payResultEvent));
                    return;
                } else {
                    return;
                }
            // Handles button events from the view model. The description and contact events first
            // set the tapped text's highlight colour, then show the subscribe tips dialog or start
            // an email. LoginClicked opens the login dialog only when the user is not logged in;
            // otherwise, as with any other event, nothing happens.
            default:
                BuyViewModel.UiEvent uiEvent = (BuyViewModel.UiEvent) obj;
                NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
                if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.BuyDescriptionClicked.INSTANCE)) {
                    VipSubscriptionBinding vipSubscriptionBinding27 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding27 != null) {
                        vipSubscriptionBinding27.buyDescriptionText.setHighlightColor(ContextCompat.getColor(newVIPSubscriptionFragment.requireContext(), 17170445));
                        // The tips dialog is added to the child fragment manager with an empty
                        // tag, so a repeated click can add another instance.
                        new SubscribeTipsDialog().show(newVIPSubscriptionFragment.getChildFragmentManager(), "");
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.ContactUsClicked.INSTANCE)) {
                    VipSubscriptionBinding vipSubscriptionBinding28 = newVIPSubscriptionFragment.binding;
                    if (vipSubscriptionBinding28 != null) {
                        vipSubscriptionBinding28.contactUsText.setHighlightColor(ContextCompat.getColor(newVIPSubscriptionFragment.requireContext(), 17170445));
                        NavigationUtils.sendEmail(newVIPSubscriptionFragment);
                        return;
                    }
                    NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (NullCheckHelper.areEqual(uiEvent, BuyViewModel.UiEvent.ButtonEvent.LoginClicked.INSTANCE) && !newVIPSubscriptionFragment.viewModel().isLogin()) {
                    LoginDialogFragment.Companion companion = LoginDialogFragment.Companion;
                    FragmentManager childFragmentManager3 = newVIPSubscriptionFragment.getChildFragmentManager();
                    NullCheckHelper.checkNotNullExpressionValue(childFragmentManager3, "childFragmentManager");
                    companion.showDialog(childFragmentManager3);
                    return;
                } else {
                    return;
                }
        }
    }
}
