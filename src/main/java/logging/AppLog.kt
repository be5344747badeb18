/*
 * Sends all app logging to Timber through one shared AppLogTree, giving Java callers static
 * methods and two fields that point to the same tree. Several names share a level: log and info
 * both log at info, e and error at error.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: a thin front over Timber. `tag` sets the tag of the next call, as Timber's does.
 */
object AppLog {

    class AppLogTree {
        /**
         * Returns this same tree so calls chain, as AppLog.tag("X").debug(...); Timber applies the
         * tag to the next log call on the current thread.
         */
        fun tag(tag: String): AppLogTree = apply { Timber.tag(tag) }
        fun log(message: String) = Timber.i(message)
        fun debug(message: String) = Timber.d(message)
        fun info(message: String) = Timber.i(message)
        fun warn(message: String) = Timber.w(message)
        fun error(message: String) = Timber.e(message)
        fun e(message: String) = Timber.e(message)
        fun e(throwable: Throwable) = Timber.e(throwable)
    }

    @JvmField
    val tree = AppLogTree()

    /**
     * Same object as tree, so either field may be used.
     */
    @JvmField
    val logger = tree

    @JvmStatic fun tag(tag: String) = tree.tag(tag)
    @JvmStatic fun log(message: String) = tree.log(message)
    @JvmStatic fun d(message: String) = tree.debug(message)
    @JvmStatic fun debug(message: String) = tree.debug(message)
    @JvmStatic fun info(message: String) = tree.info(message)
    @JvmStatic fun w(message: String) = tree.warn(message)
    @JvmStatic fun e(message: String) = tree.e(message)
    @JvmStatic fun e(throwable: Throwable) = tree.e(throwable)
    @JvmStatic fun error(message: String) = tree.error(message)
}
