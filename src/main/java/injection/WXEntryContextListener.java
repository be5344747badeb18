/*
 * Injects the entry activity's fields the first time a context becomes available to it, by casting
 * the activity's component to the matching injector; the injected flag on the activity turns later
 * callbacks into no-ops.
 */
package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import studio.britefen.audioedit.wxapi.Hilt_WXEntryActivity;
import studio.britefen.audioedit.wxapi.WXEntryActivity;
import studio.britefen.audioedit.wxapi.WXEntryActivity_GeneratedInjector;

/**
 * Injects WXEntryActivity once its context is available, before onCreate.
 */
public class WXEntryContextListener implements OnContextAvailableListener {
    /**
     * Kept so the callback can read and set the activity's injected flag and reach its component.
     */
    public final Hilt_WXEntryActivity activity;

    public WXEntryContextListener(Hilt_WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated context callback skips injection and
        // fields are injected at most once; the cast holds because ActivityC implements
        // WXEntryActivity_GeneratedInjector.
        if (!activity.injected) {
            activity.injected = true;
            ((WXEntryActivity_GeneratedInjector) activity.generatedComponent()).injectWXEntryActivity((WXEntryActivity) activity);
        }
    }
}
