/*
 * Holds one array of thirteen int values; final fixes only the reference, so elements stay
 * writable, and any positional reader depends on their order.
 */
package app.res;

/**
 * 资源属性
 */
public final class ResourceAttrs {

    public static final int[] styleableIds = new int[]{
            16843071,
            16843072,
            2130968705,
            2130968706,
            2130968707,
            2130968709,
            2130968710,
            2130968711,
            2130968821,
            2130968822,
            2130968824,
            2130968825,
            2130968827};
}
