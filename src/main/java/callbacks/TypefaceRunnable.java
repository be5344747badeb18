/*
 * Posted task that delivers a Typeface: it casts the callback, reads its field a, and when a is
 * non-null passes the typeface to its e method.
 */
package callbacks;

import android.graphics.Typeface;

public class TypefaceRunnable implements Runnable {
    public final TypefaceCallback callback;
    public final Typeface typeface;

    public TypefaceRunnable(final androidx.core.provider.a_2 result,
                     final TypefaceCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        androidx.core.content.res.c_2.a_2 fontCallback = ((androidx.core.graphics.g_2.a_2) callback).a;
        if (fontCallback != null) {
            fontCallback.e(typeface);
        }
    }
}
