/*
 * Posted task that reports a failure code: it casts the callback, reads its field a, and when a is
 * non-null passes resultCode to its d method.
 */
package callbacks;

public class FailureRunnable implements Runnable {
    public final TypefaceCallback callback;
    public final int resultCode;

    public FailureRunnable(final androidx.core.provider.a_2 result,
                    final TypefaceCallback callback,
                    int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        androidx.core.content.res.c_2.a_2 fontCallback = ((androidx.core.graphics.g_2.a_2) callback).a;
        if (fontCallback != null) {
            fontCallback.d(resultCode);
        }
    }
}
