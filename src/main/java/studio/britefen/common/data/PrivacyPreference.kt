/*
 * Contract for observing and storing whether privacy content was agreed to.
 */
package studio.britefen.common.data

import kotlinx.coroutines.flow.Flow

interface PrivacyPreference {
    val agreePrivacyFlow: Flow<Boolean>
    suspend fun setAgreePrivacyContent(agree: Boolean)
}
