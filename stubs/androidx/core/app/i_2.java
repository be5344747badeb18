// Stand-in for a shortened androidx.core internal (a notification's person), which RecordService names; androidx.core
// has no such class.
package androidx.core.app;

public class i_2 {
    public String uri;
}
