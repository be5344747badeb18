/*
 * The error field is volatile, so a Throwable stored by the runner thread is seen by any thread
 * that reads the task afterwards.
 */
package app.task;

public class Task {
	public volatile Throwable error;
}
