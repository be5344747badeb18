// Stand-in for a shortened androidx.core internal (NotificationCompat.Builder's people lists), which RecordService
// calls under this name; androidx.core has no such class.
package androidx.core.app;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    /** The first list followed by the second. */
    public static List<String> a(List<String> first, List<String> second) {
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    /** The persons' URIs. */
    public static List<String> b(List<Person> persons) {
        List<String> uris = new ArrayList<>();
        for (Person person : persons) {
            uris.add(person.getUri());
        }
        return uris;
    }
}
