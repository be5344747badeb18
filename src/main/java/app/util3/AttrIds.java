/*
 * Holds a single public int array of four entries; final fixes the reference, but the elements
 * stay writable.
 */
package app.util3;

public final class AttrIds {

    // Attribute resource ids
    public static final int[] attrIds = new int[]{
            2130969179,
            2130969180,
            2130969181,
            2130969182,
    };
}
