@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.coroutine

import android.content.Context
import android.text.TextUtils
import android.util.Log
import dagger.MembersInjector
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.createFailure
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

/**
 * Injects nothing; the companion object holds shared flags, the app context and helper functions.
 */
class SplitInstallManagerFactory : MembersInjector<Any?> {

    override fun injectMembers(instance: Any?) {}

    companion object {
        @JvmField
        var verbose = false
        @JvmField
        var debug = false
        @JvmField
        var appContext: Context? = null

        /**
         * When to is Int.MIN_VALUE, to - 1 would overflow to Int.MAX_VALUE, so an empty range is
         * returned instead. For example, 1 until 4 gives 1..3.
         */
        @JvmStatic
        infix fun Int.until(to: Int): IntRange = if (to <= Int.MIN_VALUE) IntRange.EMPTY else this..to - 1
        /**
         * Keeps the application context of the first non-null context passed in.
         */
        @JvmStatic
        fun initAppContext(context: Context?) {
            if (context != null && appContext == null) {
                // The application context is stored rather than the argument, so a short-lived
                // Activity is not kept alive. Later calls leave it unchanged.
                appContext = context.applicationContext
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            // Every tag gets the same prefix, so these messages can be filtered together.
            Log.e("SecurityComp10105308: $tag", msg)
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            Log.i("SecurityComp10105308: $tag", msg)
        }

        /** Throws IllegalArgumentException when [value] is false */
        @JvmStatic
        fun require(value: Boolean) {
            if (!value) throw IllegalArgumentException()
        }

        /**
         * Coerces the value to lie between [minimumValue] and [maximumValue]:
         * - if the value is less than [minimumValue], [minimumValue] is returned
         * - if the value is greater than [maximumValue], [maximumValue] is returned
         * - otherwise the value is returned.
         */
        @JvmStatic
        fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
            // An empty range throws instead of returning either bound.
            if (minimumValue > maximumValue)
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (this < minimumValue) return minimumValue
            if (this > maximumValue) return maximumValue
            return this
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <R, T> (suspend R.() -> T).createCoroutine(
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> =
            // this is a [SuspendLambda]
            if (this is BaseContinuationImpl)
                /**
                 * Suspend lambdas already extend BaseContinuationImpl and carry their own state
                 * machine.
                 */
                create(receiver, completion)
            else {
                val context = completion.context
                // An empty context needs no interceptor, so the restricted continuation is used.
                // Any other context is kept on the wrapper.
                when (context) {
                    EmptyCoroutineContext -> object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                // First resume: this wrapper is passed to the block as its
                                // continuation.
                                0 -> {
                                    label = 1
                                    // A failure passed to the first resume is thrown before the
                                    // block runs.
                                    result.getOrThrow()
                                    (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                // Second resume carries the block's outcome; returning it
                                // completes the wrapper.
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                    }
                    else -> object : ContinuationImpl(completion as Continuation<Any?>, context) {
                        private var label = 0

                        override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                // This is the same two-step state machine as above, but it keeps
                                // the completion's context.
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                    }
                } as Continuation<Unit>
            }

        /**
         * Progression from this value down to [range] inclusive, with step -1.
         */
        @JvmStatic
        infix fun Int.downTo(range: Int): IntProgression {
            return IntProgression.fromClosedRange(this, range, -1)
        }

        /**
         * Same as [javaClass.simpleName][Class.getSimpleName].
         */
        @JvmStatic
        val <T : Any> T.simpleClassName: String get() = javaClass.simpleName

        /**
         * Hex string of the object's identity hash code.
         */
        @JvmStatic
        val Any?.hexIdentityHash: String
            get() = Integer.toHexString(System.identityHashCode(this))

        /**
         * Returns a reusable cancellable continuation wrapping the delegate.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> Continuation<T>.getOrCreateCancellableContinuation(): CancellableContinuationImpl<T> {
            // If used outside our dispatcher
            if (this !is DispatchedContinuation<*>) {
                val cancellable = CancellableContinuationImpl(this, 1)
                if (this is DispatchedContinuation<*>) {
                    cancellable.initCancellability()
                }
                return cancellable
            }
            // Find out if delegate is reusable but do not create new objects in the process
            var cancellable: CancellableContinuationImpl<T>? = (this as DispatchedContinuation<T>).claimReusableCancellableContinuation()
            // A cached instance is reused only when resetStateReusable() accepts it; otherwise a new one is
            // created.
            if (cancellable === null || !cancellable.resetStateReusable()) {
                cancellable = null
            }
            // Otherwise, create new instance - it will be reused later
            return cancellable ?: CancellableContinuationImpl(this, 2)
        }

        /**
         * Last element of a progression from [start] towards [end] with [step].
         */
        @JvmStatic
        fun lastElement(start: Int, end: Int, step: Int): Int {
            // Worked examples: start 0, end 10, step 3 gives 9 (0, 3, 6, 9). Start 10, end 0, step
            // -3 gives 1 (10, 7, 4, 1).
            var last = end
            if (step > 0) {
                // When start is not below end, end is returned unchanged.
                if (start < last) {
                    // This subtracts how far end overshoots the last value reachable from start in
                    // steps of step.
                    last -= (last.mod(step) - start.mod(step)).mod(step)
                }
            } else {
                // Only reached when step is not positive, so a zero step throws here.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > last) {
                    val negatedStep = -step
                    last += (start.mod(negatedStep) - last.mod(negatedStep)).mod(negatedStep)
                }
            }
            return last
        }

        /**
         * Intercept continuation with [ContinuationInterceptor].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> Continuation<T>.intercepted(): Continuation<T> =
            (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this

        /**
         * The string is lowercased, so matching ignores case. It must be the bare extension
         * without a dot.
         */
        @JvmStatic
        val String.isAudioExtension: Boolean
            get() = TextUtils.equals(lowercase(Locale.getDefault()), "mp3")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "wav")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "3gpp")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "3gp")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "aac")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "amr")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "m4a")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "ogg")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "flac")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "wma")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "ncm")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "qmc0")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "qmc2")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "qmc3")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "qmcflac")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mgg")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mgg1")

        /**
         * "3gp" matches both this list and the audio list.
         */
        @JvmStatic
        val String.isVideoExtension: Boolean
            get() = TextUtils.equals(lowercase(Locale.getDefault()), "mp4")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "asf")
                    || TextUtils.equals(lowercase(Locale.ROOT), "avi")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "flv")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "m4v")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mkv")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mov")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mpeg")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "mpg")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "rm")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "ts")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "vob")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "wmv")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "3gp")
                    || TextUtils.equals(lowercase(Locale.getDefault()), "webm")

        @JvmStatic
        fun Int.mod(other: Int): Int {
            // The % operator keeps the dividend's sign; adding other makes the result non-negative
            // for a positive other. For example, -7 mod 3: -7 % 3 = -1, giving 2. A zero other
            // throws ArithmeticException.
            val r = this % other
            return if (r >= 0) r else r + other
        }

        @JvmStatic
        infix fun Long.mod(other: Long): Long {
            val r = this % other
            return if (r >= 0) r else r + other
        }

        /**
         * Turns a completed-exceptionally state into a failure, any other state is returned as is.
         */
        @JvmStatic
        fun <T> Any?.unboxResult(continuation: Continuation<T>): Any? =
            if (this is CompletedExceptionally) createFailure(this.cause) else this

        /**
         * Return the next power of two.
         */
        @JvmStatic
        fun Int.nextPowerOfTwo(): Int = 1 shl (32 - Integer.numberOfLeadingZeros(this - 1))

        /**
         * Runs [block] with [receiver] in this coroutine and returns its unboxed result,
         * or COROUTINE_SUSPENDED if it suspends or is still waiting for children.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T, R> ScopeCoroutine<in T>.startCoroutineUninterceptedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
            // Exceptions from the block are caught and wrapped as a completed-exceptionally state
            // instead of propagating here.
            val result: Any? = try {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            } catch (e: Throwable) {
                CompletedExceptionally(e)
            }
            // The state stays COROUTINE_SUSPENDED when the block suspended.
            var state: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result !== state) {
                val newState = makeCompletingOnce(result)
                if (newState !== COMPLETING_WAITING_CHILDREN) {
                    if (newState is CompletedExceptionally) {
                        // A failed state is thrown to the caller instead of being returned.
                        throw newState.cause
                    }
                    state = newState.unboxState()
                }
            }
            return state
        }

        @JvmStatic
        infix fun IntProgression.withStep(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            // The new step keeps the original direction. For example, (10 downTo 1) withStep 3
            // yields 10, 7, 4, 1.
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        /**
         * Rethrows fatal errors
         */
        @JvmStatic
        fun ifFatal_(exception: Throwable) {
            // Any other exception returns normally, so the caller decides whether to swallow it.
            when (exception) {
                is VirtualMachineError -> throw exception
                is ThreadDeath -> throw exception
                is LinkageError -> throw exception
                // Only rethrow fatal exceptions. Otherwise, ignore.
            }
        }

        /**
         * Describes the continuation by its string and identity hash,
         * falling back to its class name when its toString() fails.
         */
        @JvmStatic
        fun Continuation<*>.describeContinuation(): String =
            if (this is DispatchedContinuation<*>) toString() else
                runCatching { this.toString() + "@" + hexIdentityHash }.getOrElse {
                    this.javaClass.name + "@" + hexIdentityHash
                }

        /**
         * Copies the first entry of the map into a singleton map.
         */
        @JvmStatic
        fun <K, V> Map<out K, V>.singletonMapOfFirst(): Map<K, V> = entries.iterator().next().let { Collections.singletonMap(it.key, it.value) }

        /**
         * Turns a result into a coroutine state: a failure becomes completed-exceptionally,
         * a value is paired with [handler] if one is given.
         */
        @JvmStatic
        fun <T> Result<T>.createResultWithHandler(handler: ((Throwable) -> Unit)?): Any? {
            val cause = exceptionOrNull()
            return when {
                cause == null -> {
                    // With no handler, the bare value is returned as the state.
                    if (handler != null) CompletedWithCancellation(getOrNull(), handler)
                    else getOrNull()
                }
                else -> CompletedExceptionally(cause)
            }
        }

        /**
         * Returns the smaller of two values.
         */
        @JvmStatic
        infix fun Long.minLong(b: Long): Long {
            // When both values are equal, this is returned.
            return if (this > b) b else this
        }

        /** Returns a capacity that is sufficient to keep the map from being resized as long as it grows no larger than expectedSize and the load factor is >= its default (0.75). */
        @JvmStatic
        val Int.expectedSize: Int
            get() = when {
                // Negative sizes pass through unchanged.
                this < 0 -> this
                // Sizes 0 to 2 get one extra slot.
                this < 3 -> this + 1
                // For example, 10 gives (int)(10 / 0.75 + 1) = 14, and 14 * 0.75 = 10.5 is at
                // least 10. From 2^30 on, Int.MAX_VALUE is returned.
                this < 1073741824 -> (this / 0.75F + 1.0F).toInt()
                else -> Int.MAX_VALUE
            }
    }
}
