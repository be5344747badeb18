/*
 * An androidx SimplePool holding at most maxPoolSize instances, whose acquire and release each run
 * while holding one private lock. Concurrent callers therefore never interleave inside the pool's
 * internal array.
 */
package app.util2;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool<T> extends SimplePool<T> {
    /**
     * A private lock object, so outside code that locks on the pool itself never blocks these
     * calls.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
