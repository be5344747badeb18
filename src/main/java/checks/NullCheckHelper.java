/*
 * Forwards Kotlin's Intrinsics null checks, equality test and string join through static methods,
 * so Java callers can use several names for each. The aliases reach the same Intrinsics calls:
 * checkParameterNotNull matches checkNotNullParameter, checkValueNotNull matches
 * checkNotNullExpressionValue, and throwUninitialized matches
 * throwUninitializedPropertyAccessException. Each check throws when value is null and puts the
 * given name into the message.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** The null checks that decompiled Kotlin calls, under the names the callers use; Kotlin's Intrinsics does the work. */
public final class NullCheckHelper {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private NullCheckHelper() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * Two nulls count as equal; otherwise first's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * A null value is appended as the text null, so "a" and null give "anull".
     */
    public static String stringPlus(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
