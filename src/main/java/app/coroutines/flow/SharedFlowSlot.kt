package app.coroutines.flow

import slot.AbstractSharedFlowSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : AbstractSharedFlowSlot<SharedFlowImpl<*>>() {
    // < 0 when free
    // >= 0 when allocated
    @JvmField
    @Volatile
    var index = -1L

    /**
     * Cleared in freeLocked, so a free slot holds no continuation.
     */
    @JvmField
    @Volatile
    var cont: Any? = null

    override fun allocateLocked(flow: SharedFlowImpl<*>): Boolean {
        if (index >= 0) return false // not free
        index = flow.v() // allocate
        return true
    }

    override fun freeLocked(flow: SharedFlowImpl<*>): Array<Continuation<Unit>?> {
        // Saved before the reset, because u is given the index being released.
        val oldIndex = index
        index = -1L // free now
        cont = null // should not hold any more references
        return flow.u(oldIndex) // release and return what it wants to resume (NOTE: array can have NULLs)
    }
}
