/*
 * A collector that rejects every emission by throwing NullPointerException.
 */
package app.coroutines.flow

import kotlinx.coroutines.flow.FlowCollector

class NullCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
