/*
 * Declares two stores per Context: a key-value preferences file, and a typed user record.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.britefen.user.datastore.User

/**
 * Key-value preferences saved under the name "user_prefs".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_prefs")
/**
 * Typed user record in "user_model.db".
 */
val Context.userModelDataStore: DataStore<User> by dataStore(
    fileName = "user_model.db",
    serializer = UserSerializer
)
