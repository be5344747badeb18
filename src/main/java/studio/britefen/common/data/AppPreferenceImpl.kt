/*
 * Keeps the privacy-agreement flag as one boolean entry in the app's preferences DataStore. Reads
 * share a single flow built at construction, and writes edit that entry. A failed write is logged
 * rather than thrown.
 */
package studio.britefen.common.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class AppPreferenceImpl @Inject constructor(
        @ApplicationContext private val context: Context
) : AppPreference {

    companion object {
        /**
         * Reads and writes both use this key name, so renaming it hides values already stored
         * under the old name.
         */
        val agreePrivacyKey = booleanPreferencesKey("agreePrivacy")
    }

    // Read errors are logged and swallowed; any other failure propagates.
    private val agreePrivacyFlow: Flow<Boolean> = context.dataStore.data
            .catch {
                if (it is IOException) {
                    Timber.tag("PrivacyPreference").e(it)
                } else {
                    throw it
                }
            }
            .map { preference ->
                preference[agreePrivacyKey] ?: false
            }

    override suspend fun setAgreePrivacyContent(agree: Boolean) {
        try {
            context.dataStore.edit {
                it[agreePrivacyKey] = agree
            }
        } catch (e: Exception) {
            Timber.tag("PrivacyPreference").e(e)
        }
    }

    /**
     * Every call returns the same cold flow, and each collector starts its own DataStore
     * collection.
     */
    override fun getAgreePrivacyContent(): Flow<Boolean> =
            agreePrivacyFlow
}
