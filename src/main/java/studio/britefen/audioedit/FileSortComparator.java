package studio.britefen.audioedit;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths with folders first, then by name ignoring case; ascending when asked, else
 * descending.
 */
public class FileSortComparator implements Comparator<String> {
    private final boolean ascending;

    public FileSortComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(String a, String b) {
        File fa = new File(a);
        File fb = new File(b);
        if (fa.isDirectory() != fb.isDirectory()) {
            return fa.isDirectory() ? -1 : 1;
        }
        int order = fa.getName().compareToIgnoreCase(fb.getName());
        return ascending ? order : -order;
    }
}
