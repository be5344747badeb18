/*
 * Runs a Callable on whichever thread executes this Runnable, then posts the result to the given
 * Handler so the Consumer receives it on that handler's thread. Any exception from the call is
 * swallowed.
 */
package callbacks;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public class CallbackRunnable<T> implements Runnable {
    public Callable<T> callable;
    public Consumer<T> consumer;
    public Handler handler;

    public CallbackRunnable(Handler handler, Callable<T> callable, Consumer<T> consumer) {
        this.callable = callable;
        this.consumer = consumer;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            // A failed call delivers null to the consumer.
        }
        final T value = result;
        final Consumer<T> consumer1 = consumer;
        // The posted task uses the consumer and value captured just above, as they were when the
        // call finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumer1.accept(value);
            }
        });
    }
}
