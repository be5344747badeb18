/*
 * Keeps the privacy agreement as one boolean in a Preferences DataStore reached through the
 * context. The flow maps each stored snapshot to that flag, and the setter writes it with edit,
 * after which the flow emits the new value.
 */
package studio.britefen.common.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import logging.AppLog
import app.settings.dataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class PrivacyPreferenceImpl(
    private val context: Context
) : PrivacyPreference {

    // Read failures are logged and end the flow; any other error is rethrown.
    override val agreePrivacyFlow: Flow<Boolean> = context.dataStore.data.catch {
        if (it is IOException) {
            AppLog.tree.tag(TAG)
            AppLog.tree.e(it)
        } else throw it
    }.map { it[AGREE_PRIVACY_KEY] ?: false }

    override suspend fun setAgreePrivacyContent(agree: Boolean) {
        try {
            // edit runs the lambda as one atomic read-modify-write and suspends until the change
            // is persisted.
            context.dataStore.edit { it[AGREE_PRIVACY_KEY] = agree }
        } catch (e: Exception) {
            // Write failures are logged and swallowed, so callers get no signal that the value was
            // not saved.
            AppLog.tree.tag(TAG)
            AppLog.tree.e(e)
        }
    }

    companion object {
        private const val TAG = "PrivacyPreference"
        /**
         * When this key is absent, the flow reads it as false, so the privacy content counts as
         * not agreed until a value is written.
         */
        private val AGREE_PRIVACY_KEY = booleanPreferencesKey("agreePrivacy")
    }
}
