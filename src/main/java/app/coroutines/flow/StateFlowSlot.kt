package app.coroutines.flow

import slot.AbstractSharedFlowSlot
import slot.EMPTY_RESUMES
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlowImpl

/**
 * Slot for flow collector.
 */
internal class StateFlowSlot : AbstractSharedFlowSlot<StateFlowImpl<*>>() {
    /**
     * Each slot can have one of the following states:
     *
     * - `null`  -- it is not used right now. Can [allocateLocked] to new collector.
     * - [StateFlowUtils.NONE] -- used by a collector. Can [freeLocked] to free state.
     */
    @JvmField
    @Volatile
    var _state: Any? = null

    override fun allocateLocked(flow: StateFlowImpl<*>): Boolean {
        // Any non-null state, not only NONE, means the slot is taken.
        if (_state != null) return false // not free
        _state = StateFlowUtils.NONE // allocate
        return true
    }

    override fun freeLocked(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        _state = null // free now
        // Freeing a state flow slot never has waiters to resume.
        return EMPTY_RESUMES // nothing to resume
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}
