/*
 * Keeps one shared, reassignable Printer in a static field, starting with a DefaultPrinter built
 * with 9.
 */
package app.logging;

import com.orhanobut.logger.Printer;

import printing.DefaultPrinter;

/**
 * {@link Printer} holder class.
 */
public final class LoggerHolder {
    public static Printer printer = new DefaultPrinter<>(9);
}
