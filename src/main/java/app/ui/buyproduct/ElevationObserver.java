/*
 * Turns a Float progress value into the look of the subscription header: the value scales both the
 * alpha of the status bar colour used as the header background and the header's elevation. The
 * value must stay within 0 to 1, because setAlphaComponent rejects alphas outside 0 to 255.
 */
package app.ui.buyproduct;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import com.britefen.user.ui.buyProduct.NewVIPSubscriptionFragment;

import databinding.VipSubscriptionBinding;
import studio.britefen.audioedit.R;
import checks.NullCheckHelper;

public final class ElevationObserver implements Observer {
    public final NewVIPSubscriptionFragment fragment;
    /**
     * Elevation the header reaches when the progress value is 1; smaller values scale it down
     * linearly.
     */
    public final float maxElevation;

    public ElevationObserver(NewVIPSubscriptionFragment newVIPSubscriptionFragment, float f) {
        this.fragment = newVIPSubscriptionFragment;
        this.maxElevation = f;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NewVIPSubscriptionFragment newVIPSubscriptionFragment = this.fragment;
        float f = this.maxElevation;
        Float f2 = (Float) obj;
        NullCheckHelper.checkNotNullParameter(newVIPSubscriptionFragment, "this$0");
        // Worked example: a value of 0.5 gives alpha (int) 127.5 = 127 over the colour resource
        // and, further down, an elevation of half of maxElevation.
        int c = ColorUtils.setAlphaComponent(ContextCompat.getColor(newVIPSubscriptionFragment.requireContext(), R.color.status_bar_color), (int) (f2.floatValue() * 255));
        VipSubscriptionBinding vipSubscriptionBinding = newVIPSubscriptionFragment.binding;
        // A null binding means the fragment's view is not available, and the call ends in an
        // exception instead of skipping the update.
        if (vipSubscriptionBinding != null) {
            vipSubscriptionBinding.headerView.setBackgroundColor(c);
            VipSubscriptionBinding vipSubscriptionBinding2 = newVIPSubscriptionFragment.binding;
            if (vipSubscriptionBinding2 != null) {
                vipSubscriptionBinding2.headerView.setElevation(f2.floatValue() * f);
            } else {
                NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            NullCheckHelper.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
