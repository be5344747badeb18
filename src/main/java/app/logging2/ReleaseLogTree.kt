package app.logging2

import app.logger.AppLog

class ReleaseLogTree : AppLog.Tree() {
    /**
     * Every log call is discarded, whatever its priority or throwable.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        //no-op
    }
}
