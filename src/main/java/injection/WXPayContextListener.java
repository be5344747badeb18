/*
 * Injects the pay entry activity's fields when its context first becomes available, casting the
 * activity's component to the pay entry injector; the activity's injected flag keeps any later
 * context callback from injecting again.
 */
package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import studio.britefen.audioedit.wxapi.Hilt_WXPayEntryActivity;
import studio.britefen.audioedit.wxapi.WXPayEntryActivity;
import studio.britefen.audioedit.wxapi.WXPayEntryActivity_GeneratedInjector;

/**
 * Injects WXPayEntryActivity once its context is available, before onCreate.
 */
public class WXPayContextListener implements OnContextAvailableListener {
    /**
     * Held for the activity's injected flag and for its component.
     */
    public final Hilt_WXPayEntryActivity activity;

    public WXPayContextListener(Hilt_WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Raising the flag first means a second callback finds it set and returns; the injector
        // cast relies on ActivityC implementing WXPayEntryActivity_GeneratedInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((WXPayEntryActivity_GeneratedInjector) activity.generatedComponent()).injectWXPayEntryActivity((WXPayEntryActivity) activity);
        }
    }
}
