/*
 * Sorts Music lists in place by name, file modification time or file size, picking a comparator
 * from the SortType and passing the boolean flag on as its ascending field. The flag acts
 * differently per comparator: for names, true gives Collator order, while for time and size, true
 * puts the larger value first. Time and size are read from the file system on every comparison,
 * and File returns 0 for a missing file, so missing files compare as 0.
 */
package studio.britefen.audioedit.helper;

import java.io.File;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import studio.britefen.audioedit.bean.Music;

public class MusicComparator {
    public enum SortType {
        NAME,
        TIME,
        SIZE
    }

    public static void sort(List<Music> list, SortType type, boolean order) {
        // Collections.sort is stable, so entries that compare equal keep the order in which they
        // were scanned.
        switch (type) {
            case NAME:
                Collections.sort(list, new NameComparator(order));
                break;
            case TIME:
                Collections.sort(list, new TimeComparator(order));
                break;
            case SIZE:
                Collections.sort(list, new SizeComparator(order));
                break;
        }
    }

    public static class NameComparator implements Comparator {
        public boolean ascending = false;

        public NameComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            Music o1 = (Music) lhs;
            Music o2 = (Music) rhs;
            if (ascending) {
                // A Collator for Locale.CHINA is fetched on every comparison and orders names by
                // that locale's collation rules rather than by raw char values.
                return Collator.getInstance(Locale.CHINA).compare(o1.name, o2.name);
            } else {
                return Collator.getInstance(Locale.CHINA).compare(o2.name, o1.name);
            }
        }
    }

    public static class SizeComparator implements Comparator {
        public boolean ascending = false;

        public SizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            Music o1 = (Music) lhs;
            Music o2 = (Music) rhs;
            final long lhsSize = new File(o1.path).length();
            final long rhsSize = new File(o2.path).length();
            // With ascending true, the larger file comes first: sizes 500 and 200 return -1, so
            // the 500-byte file sorts ahead.
            if (ascending) {
                if (lhsSize > rhsSize) {
                    return -1;
                } else if (lhsSize < rhsSize) {
                    return 1;
                }
            } else {
                if (lhsSize > rhsSize) {
                    return 1;
                } else if (lhsSize < rhsSize) {
                    return -1;
                }
            }
            return 0;
        }
    }

    public static class TimeComparator implements Comparator {
        public boolean ascending = false;

        public TimeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            Music o1 = (Music) lhs;
            Music o2 = (Music) rhs;
            final long lhsTime = new File(o1.path).lastModified();
            final long rhsTime = new File(o2.path).lastModified();
            // With ascending true, the newer file comes first: a lastModified of 2000 against 1000
            // returns -1.
            if (ascending) {
                if (lhsTime > rhsTime) {
                    return -1;
                } else if (lhsTime < rhsTime) {
                    return 1;
                }
            } else {
                if (lhsTime > rhsTime) {
                    return 1;
                } else if (lhsTime < rhsTime) {
                    return -1;
                }
            }
            // Equal timestamps return 0 in either direction.
            return 0;
        }
    }
}
