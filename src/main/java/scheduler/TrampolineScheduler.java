/*
 * Runs work on the calling thread. Direct calls run the task inline, or sleep first for a delayed
 * one. A Worker puts tasks in a priority queue ordered by due time and then by sequence number.
 * The first thread to enqueue into an idle worker drains that queue itself, while threads that
 * enqueue during the drain only add tasks. Delayed tasks are wrapped so they sleep until their due
 * time before running, which blocks the draining thread.
 */
package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes tasks on the caller's thread, ordered by execution time and then by submission order.
 */
public final class TrampolineScheduler extends Scheduler {
    /**
     * Shared instance; the scheduler itself keeps no state, and each worker owns its own queue.
     */
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // Runs synchronously before returning, so the returned disposable can no longer cancel
        // anything.
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long timeout, TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay; an interrupt skips the task entirely.
            unit.sleep(timeout);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that catching the exception cleared, then reports the
            // error to the global RxJava error handler.
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Wraps a delayed task so that it waits, on whichever thread drains the queue, until the
     * worker's clock reaches execTime.
     */
    public static final class SleepRunnable implements Runnable {
        public final Runnable runnable;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepRunnable(Runnable run, TrampolineWorker w, long time) {
            this.runnable = run;
            this.worker = w;
            this.execTime = time;
        }

        @Override
        public void run() {
            // Checked before sleeping so a task on a disposed worker neither waits nor runs.
            if (worker.disposed) {
                return;
            }
            long keep = worker.now(TimeUnit.MILLISECONDS);
            // Only a positive gap is slept; for example, execTime 1500 and now 1200 sleeps 300 ms,
            // while a task already past due runs at once.
            if (execTime > keep) {
                try {
                    Thread.sleep(execTime - keep);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }
            // Checked again because the worker may have been disposed while this thread slept.
            if (worker.disposed) {
                return;
            }
            runnable.run();
        }
    }

    /**
     * Queue entry whose disposed flag lets a pending task be skipped after cancellation without
     * relying on its removal from the queue.
     */
    public static final class TimedRunnable implements Comparable {
        public final Runnable runnable;
        public final long execTime;
        public final int sequence;

        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object o) {
            TimedRunnable that = (TimedRunnable) o;
            // Earlier execTime sorts first, and equal times fall back to submission order; for
            // example (100, seq 2) sorts after (100, seq 1), and (50, seq 3) sorts before both.
            int result = (execTime < that.execTime ? -1 : (execTime == that.execTime ? 0 : 1));
            if (result == 0) {
                return (sequence < that.sequence ? -1 : (sequence == that.sequence ? 0 : 1));
            }
            return result;
        }
    }

    public static final class TrampolineWorker extends Worker {
        /**
         * Tasks are taken in compareTo order, so the earliest due task runs next.
         */
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();

        /**
         * Counts pending drain requests; only the caller that raises it from 0 becomes the
         * drainer.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Supplies increasing sequence numbers that break ties between tasks with the same
         * execTime.
         */
        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        @Override
        public Disposable schedule(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The due time is fixed now, and the same value is used both for queue order and for
            // the sleep inside SleepRunnable.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepRunnable(run, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class RemoveTimedRunnable implements Runnable {
            public final TimedRunnable timedRunnable;

            public RemoveTimedRunnable(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }

        /**
         * Returns EmptyDisposable when the worker is disposed or when this call drained the queue
         * itself; only a task queued while another thread drains gets a disposable that cancels
         * it.
         */
        public Disposable enqueue(Runnable handler, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final TimedRunnable timedRunnable = new TimedRunnable(handler, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // The first caller drains the queue on its own thread; concurrent callers only enqueue.
            if (wip.getAndIncrement() == 0) {
                // missed counts the increments already handled; subtracting it when the queue
                // looks empty exits only if no other caller incremented wip in the meantime,
                // otherwise the loop polls again.
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        // Pending tasks are dropped, and wip is left nonzero; later enqueue calls
                        // return at the disposed check before touching it.
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    final TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    // A task cancelled through RemoveTimedRunnable after being polled is skipped
                    // here.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            } else {
                // This task waits for the draining thread, so the caller gets a handle that marks
                // it disposed and removes it from the queue.
                RemoveTimedRunnable removeTimedRunnable = new RemoveTimedRunnable(timedRunnable);
                return Disposables.fromRunnable(removeTimedRunnable);
            }
        }

    }
}
