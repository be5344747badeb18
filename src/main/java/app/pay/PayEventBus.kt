/*
 * Holds a payment event flow with no replay and no buffer, so an event emitted while nothing
 * collects is dropped.
 */
package app.pay

import com.britefen.user.data.model.PayEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PayEventBus {

    /**
     * 触发支付后的事件
     */
    val payEvents = MutableSharedFlow<PayEvent>(0, 0, BufferOverflow.SUSPEND)
}
