/*
 * A Timber tree whose log method discards every message.
 */
package app.logging2

import timber.log.Timber

class ReleaseLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        //no-op
    }
}
