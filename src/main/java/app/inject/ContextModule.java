package app.inject;

import android.content.Context;

/**
 * Holds the application context that the component hands to every binding that needs one.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
