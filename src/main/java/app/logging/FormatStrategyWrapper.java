/*
 * A format strategy that adds no formatting. It copies the builder's LogStrategy once and passes
 * every log call straight to it.
 */
package app.logging;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

public class FormatStrategyWrapper implements FormatStrategy {
    public final LogStrategy logStrategy;

    public FormatStrategyWrapper(Builder builder) {
        // Only the builder's current value is copied, so later changes to the builder have no
        // effect here.
        logStrategy = builder.logStrategy;
    }

    public static class Builder {
        public LogStrategy logStrategy;
    }

    @Override
    public void log(int priority, String tag, String message) {
        logStrategy.log(priority, tag, message);
    }
}
