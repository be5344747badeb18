package app.adapter

/**
 * Posted by LoadMoreModule.startLoading after the status has become Loading.
 */
class LoadMoreRunnable(val module: LoadMoreModule) : Runnable {
    override fun run() {
        // Intentionally does nothing.
    }
}
