/*
 * A worker whose run loop takes tasks from a blocking queue and passes each to runTask. runTask
 * stores a Throwable on the task and then wakes the threads waiting on that task. The loop waits
 * up to a second for each task and returns once the queue stays empty, checking once more under
 * the runner's own lock before it exits. An interrupt ends the loop and logs the thread name
 * through DaoLog.
 */
package app.task;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.DaoLog;

public class TaskRunner implements Runnable, Handler.Callback {
	/**
	 * Static, so every TaskRunner shares this one cached thread pool.
	 */
	public static ExecutorService executor = Executors.newCachedThreadPool();
	public final BlockingQueue<Task> queue = new LinkedBlockingQueue<>();
	public int notifyCount;

	public final void runTask(Task task) {
		System.currentTimeMillis();

		// no work is run here; the task always ends with a NullPointerException stored on it
		try {
			throw null;
		} catch (Throwable t) {
			task.error = t;
		}

		System.currentTimeMillis();
		notifyWaiters(task);
	}

	public final void notifyWaiters(Task task) {
		// Waiters must wait on the task's own monitor to be woken. notifyAll needs that monitor
		// held, or it throws IllegalMonitorStateException.
		synchronized (task) {
			task.notifyAll();
		}
		synchronized (this) {
			++notifyCount;
			if (notifyCount == 0) notifyAll();
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				Task task = queue.poll(1, TimeUnit.SECONDS);
				if (task == null) {
					synchronized (this) {
						// The second poll runs while holding this runner's lock, so it cannot
						// interleave with other code that synchronizes on the runner.
						task = queue.poll();
						if (task == null) return;
					}
				}
				runTask(task);
			}
		} catch (InterruptedException e) {
			String name = Thread.currentThread().getName();
			DaoLog.e(name + " was interruppted", e);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
