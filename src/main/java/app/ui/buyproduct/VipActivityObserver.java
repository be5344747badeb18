/*
 * Handles two observed values of the subscription activity, chosen by the type given at
 * construction. Type 0 takes a Rect and passes it to the content layout as its top bar region.
 * Every other type takes a Float gradient ratio, which drives the content layout's gradient and
 * also sets the status bar's alpha, so the bar fades in step with the layout. Both paths read the
 * activity's binding and end in an exception if it is not yet assigned.
 */
package app.ui.buyproduct;

import android.graphics.Rect;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import bindings.VipActivityBinding;

import checks.NullCheckHelper;

import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;
import com.britefen.user.ui.widget.MyFrameLayout;

import statusbar.StatusBarColorHelper;

import studio.britefen.audioedit.R;

public final class VipActivityObserver  implements Observer{
    // Selects which observed value this instance handles
    public final  int type;
    /**
     * Owner of the binding and the window; values must only be fed to this observer after the
     * activity's binding is assigned.
     */
    public final  VIPSubscriptionActivity activity;
    @Override
    public  void onChanged(Object o){
        switch (type) {
            case 0:
                {
                    // Top bar region changed
                    VIPSubscriptionActivity activity = this.activity;
                    // The value must be a Rect; it is passed on unchanged, with no copy or bounds
                    // check here.
                    Rect rect = (Rect) o;
                    int flag = VIPSubscriptionActivity.DEFAULT_FLAG;
                    NullCheckHelper.checkNotNullParameter(activity, "this$0");
                    VipActivityBinding binding = activity.binding;
                    if (binding != null) {
                        ((MyFrameLayout) binding.contentLayout).setTopBarRegion(rect);
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            default:
                {
                    // Gradient ratio changed: update the layout and tint the status bar
                    VIPSubscriptionActivity activity = this.activity;
                    // Any type other than 0 lands here, so the observed value must be a Float.
                    Float f = (Float) o;
                    int flag = VIPSubscriptionActivity.DEFAULT_FLAG;
                    NullCheckHelper.checkNotNullParameter(activity, "this$0");
                    VipActivityBinding binding = activity.binding;
                    if (binding != null) {
                        MyFrameLayout frameLayout = (MyFrameLayout) binding.contentLayout;
                        // A null Float is rejected by this check before it is unboxed.
                        NullCheckHelper.checkNotNullExpressionValue(f, "it");
                        frameLayout.setGradientRatio(f.floatValue());
                        float floatValue = f;
                        // The alpha is the ratio times 255, truncated: 0.5 gives 127 and 1.0 gives
                        // 255. Ratios outside 0 to 1 push the alpha outside the 0 to 255 range
                        // that ColorUtils accepts.
                        int alphaComponent = ColorUtils.setAlphaComponent(ContextCompat.getColor(activity, R.color.status_bar_color), (int) (floatValue * 255));
                        Window window = activity.getWindow();
                        // Draw the status bar background ourselves instead of a translucent one
                        window.addFlags(Integer.MIN_VALUE);
                        window.clearFlags(67108864);
                        // The final bar colour is computed from the tinted colour only after the
                        // window flags are switched, so the new colour is the one drawn.
                        window.setStatusBarColor(StatusBarColorHelper.calculateColor(alphaComponent, 0));
                    } else {
                        NullCheckHelper.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
        }
        }

	public  VipActivityObserver(VIPSubscriptionActivity activity, int type){
		this.type = type;
		this.activity = activity;
	}
}
