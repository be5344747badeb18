/*
 * Base for coroutine context elements whose key is given at construction.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextElement(
    override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
