package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Sealed, so every subclass lives in this package and module.
 */
sealed class AbstractHandlerDispatcher : MainCoroutineDispatcher(), Delay
