/*
 * Holds two shared symbols and an atomic add for integer state flows.
 */
package app.coroutines.flow

import symbol.Symbol
import kotlinx.coroutines.flow.MutableStateFlow

internal object StateFlowUtils{
    @JvmField
    val NONE = Symbol("NONE")
    @JvmField
    val PENDING = Symbol("PENDING")
    @JvmStatic
    fun MutableStateFlow<Int>.increment(delta: Int){
        while (true) { // CAS loop
            val current = value
            // Fails and retries if another writer changed the value since it was read.
            if (this.compareAndSet(current, current + delta)) return
        }
    }
}
