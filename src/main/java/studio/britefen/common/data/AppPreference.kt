/*
 * Stores and observes whether the user agreed to the privacy content.
 */
package studio.britefen.common.data

import kotlinx.coroutines.flow.Flow

interface AppPreference {
    suspend fun setAgreePrivacyContent(agree: Boolean)
    fun getAgreePrivacyContent(): Flow<Boolean>
}
