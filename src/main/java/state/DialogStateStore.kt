package state

import androidx.lifecycle.LiveData
import app.events.SingleLiveEvent
import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The one store of login, payment-result and account-deletion events that the dialogs observe.
 * Each login and payment result reaches the observers present when it is saved, once; a sheet
 * opened later does not get an old one again. Saves may come from any thread.
 */
class DialogStateStore : UserEventRepository {

    private val mutableLoginEvents = SingleLiveEvent<LoginEvent>()
    private val mutablePayResultEvents = SingleLiveEvent<PayResultEvent>()
    private val deleteAccountEvents = MutableSharedFlow<DeleteAccountEvent>(extraBufferCapacity = 1)

    override val loginEvents: LiveData<LoginEvent> get() = mutableLoginEvents
    override val payResultEvents: LiveData<PayResultEvent> get() = mutablePayResultEvents

    override suspend fun saveLoginEvent(loginEvent: LoginEvent) {
        mutableLoginEvents.postValue(loginEvent)
    }

    override suspend fun savePayResultEvent(payResultEvent: PayResultEvent) {
        mutablePayResultEvents.postValue(payResultEvent)
    }

    override fun events(): Flow<DeleteAccountEvent> = deleteAccountEvents

    override suspend fun postDeleteAccountEvent(event: DeleteAccountEvent) {
        deleteAccountEvents.emit(event)
    }
}
