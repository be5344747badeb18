/*
 * A log strategy whose log method is empty, so every message sent to it is dropped.
 */
package app.logging;

import com.orhanobut.logger.LogStrategy;

public class NoOpLogStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        // Release builds print nothing.
    }
}
