/*
 * Adapts a suspending lambda into a flow: each collection hands the collector straight to the
 * lambda.
 */
package app.coroutines.flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class LambdaFlow<T>(val block: suspend (FlowCollector<in T>) -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) = block(collector)
}
