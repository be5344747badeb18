// Stand-in for a shortened androidx.core internal (NotificationCompat.Builder's text limit), which RecordService calls
// under this name; androidx.core has no such class.
package androidx.core.app;

public final class f_2 {
    /** The text cut to the 5120 characters a notification keeps. */
    public static CharSequence a(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
