/*
 * Declares a store for user events: login and payment results are read as LiveData and written
 * through suspend calls, while account deletion outcomes are posted and observed as a Flow.
 */
package com.britefen.user.data

import androidx.lifecycle.LiveData
import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import kotlinx.coroutines.flow.Flow

interface UserEventRepository {

    val loginEvents: LiveData<LoginEvent>
    val payResultEvents: LiveData<PayResultEvent>

    suspend fun saveLoginEvent(loginEvent: LoginEvent)
    suspend fun savePayResultEvent(payResultEvent: PayResultEvent)

    /** Account deletion outcomes, as they happen. */
    fun events(): Flow<DeleteAccountEvent>

    suspend fun postDeleteAccountEvent(event: DeleteAccountEvent)
}
