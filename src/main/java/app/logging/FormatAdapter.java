/*
 * A log adapter that accepts every priority and tag and forwards each message unchanged to its
 * FormatStrategy.
 */
package app.logging;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;

import java.util.Objects;

public class FormatAdapter implements LogAdapter {
    public final FormatStrategy formatStrategy;

    public FormatAdapter(FormatStrategy formatStrategy) {
        // A null strategy fails here with a NullPointerException rather than later, on the first
        // log call.
        this.formatStrategy = Objects.requireNonNull(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
