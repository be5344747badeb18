// Stand-in for a shortened androidx.core internal (the lock of NotificationCompat's extras), which RecordService
// names; androidx.core has no such class.
package androidx.core.app;

public final class h_2 {
    public static final Object a = new Object();
}
