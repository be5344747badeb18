/*
 * Injects VIPSubscriptionActivity's fields through its generated Hilt component the first time its
 * context becomes available.
 */
package app.ui.buyproduct;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.britefen.user.ui.buyProduct.Hilt_VIPSubscriptionActivity;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity_GeneratedInjector;

/**
 * Hilt's context listener for VIPSubscriptionActivity: injects the activity once, when its context
 * becomes available.
 */
public final class VIPSubscriptionContextListener implements OnContextAvailableListener {
    public final Hilt_VIPSubscriptionActivity activity;

    public VIPSubscriptionContextListener(Hilt_VIPSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so a later context callback on the same
        // activity does nothing and this listener never injects twice.
        if (!activity.injected) {
            activity.injected = true;
            ((VIPSubscriptionActivity_GeneratedInjector) activity.generatedComponent()).injectVIPSubscriptionActivity((VIPSubscriptionActivity) activity);
        }
    }
}
