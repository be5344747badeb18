/*
 * Binds the pending-order DataStore to "unfinishedOrder.db".
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.britefen.user.datastore.UnFinishedOrder

/**
 * Instances share one store per process.
 */
val Context.unfinishedOrderDataStore: DataStore<UnFinishedOrder> by dataStore(
    fileName = "unfinishedOrder.db",
    serializer = UnfinishedOrderSerializer
)
