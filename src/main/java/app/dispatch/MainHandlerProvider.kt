package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

class MainHandlerProvider {

    companion object {

        /**
         * Stays null if handler or dispatcher creation throws.
         */
        private val mainHandlerSync: HandlerDispatcher? = try {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        } catch (t: Throwable) {
            null
        }

        /**
         * Creates a handler for [looper], asynchronous when [async] is set.
         */
        @JvmStatic
        fun createHandler(looper: Looper, async: Boolean): Handler {
            // Async handlers post messages that sync barriers do not hold back; a sync handler
            // needs no reflection.
            if (!async) return Handler(looper)

            // Handler.createAsync(Looper) is available from API 28
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // Older versions: hidden Handler(Looper, Callback, boolean) constructor
            return try {
                // Only NoSuchMethodException falls back; other reflection errors propagate.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent, fall back to a plain handler
                Handler(looper)
            }
        }

        /**
         * Volatile makes writes visible to other threads without locking.
         */
        @Volatile
        private var choreographer: Choreographer? = null
    }
}
