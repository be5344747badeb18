package com.britefen.user.data

import androidx.lifecycle.LiveData
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent

/**
 * Persists login and payment-result events and exposes each kind as an observable LiveData stream.
 */
interface UserEventRepository {

    val loginEvents: LiveData<LoginEvent>
    val payResultEvents: LiveData<PayResultEvent>

    suspend fun saveLoginEvent(loginEvent: LoginEvent)
    suspend fun savePayResultEvent(payResultEvent: PayResultEvent)
}
