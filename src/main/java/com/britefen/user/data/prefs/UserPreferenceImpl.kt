/*
 * Wraps two DataStores: a Preferences store holding a token, counters, timestamps and a flag, and
 * a typed User store. Reads are flows mapped from store data, with missing keys defaulting to 0,
 * 0L or false. The token and user flows also cache their latest values in fields, so getToken and
 * getUser reflect the stores only after those flows have been collected.
 */
package com.britefen.user.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.dataStore
import app.datastore.userModelDataStore
import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UserPreferenceImpl (private val context: Context) : UserPreference {
    /**
     * Emits the VIP-screen counter, or 0 when the key is absent; observeUserType returns this
     * flow.
     */
    private val enterVipScreenTimes = getPreferencesStore().data
        .map {
            it[PreferenceKeys.enterVipScreenTimesKey] ?: 0
        }

    override fun observeUserType(): Flow<Int> = enterVipScreenTimes

    override suspend fun clear() {
        // Reads and writes inside one edit block so the increment is applied atomically; an absent
        // count of 0 becomes 1.
        getPreferencesStore().edit {
            val times = it[PreferenceKeys.enterVipScreenTimesKey] ?: 0
            it[PreferenceKeys.enterVipScreenTimesKey] = times + 1
        }
    }

    private val firstInstallTime = getPreferencesStore().data
        .map {
            it[PreferenceKeys.firstInstallTimeKey] ?: 0L
        }

    override fun observeTimestamp(): Flow<Long> = firstInstallTime

    private val timesOfAppUsed = getPreferencesStore().data
        .map {
            it[PreferenceKeys.timesOfAppUsedKey] ?: 0L
        }

    override fun observeUserId(): Flow<Long> = timesOfAppUsed
    override fun getToken(): String? = token

    override fun requireToken(): String {
        // Returns the cached user's wechatUserId; a null cached user or a blank id throws
        // NotLoginException.
        val userId = getUser()?.wechatUserId ?: throw NotLoginException
        if (userId.isBlank() || userId.isEmpty()) throw NotLoginException
        return userId
    }

    /**
     * Starts as an empty string and is overwritten, possibly with null, each time tokenFlow emits.
     */
    private var token: String? = ""
    private val tokenFlow = getPreferencesStore().data
        .map {
            val t = it[PreferenceKeys.tokenKey]
            // This side effect runs only while something is collecting tokenFlow.
            token = t
            t
        }

    fun getPreferencesStore() =
        context.dataStore

    override suspend fun saveToken(token: String) {
        getPreferencesStore().edit {
            it[PreferenceKeys.tokenKey] = token
        }
    }
    private var currentUser: User? = null

    override fun getTokenFlow(): Flow<String?> = tokenFlow

    /**
     * Records the save time in milliseconds before replacing the whole User message; getUserId
     * later reads this timestamp.
     */
    override suspend fun saveUser(user: User) {
        getPreferencesStore().edit {
            it[PreferenceKeys.lastUpdateUserInfoKey] = System.currentTimeMillis()
        }

        getUserDataStore().updateData {
            user
        }
    }

    fun getUserDataStore() =
        context.userModelDataStore

    /**
     * Maps the flag that setAgreementAccepted writes, or false when it is unset.
     */
    override fun observeLoggedIn() = context.dataStore.data
        .map { it[PreferenceKeys.hasShowBargainDialogKey] ?: false }

    override fun getUser(): User? {
        return currentUser
    }

    override suspend fun getUserId(): Long {
        // Takes the first emitted snapshot and yields 0L if the flow is empty or the key is
        // missing.
        return getPreferencesStore().data.firstOrNull()?.let {
            it[PreferenceKeys.lastUpdateUserInfoKey]
        } ?: 0L
    }

    override suspend fun setAgreementAccepted(accept: Boolean) {
        getPreferencesStore().edit {
            it[PreferenceKeys.hasShowBargainDialogKey] = accept
        }
    }

    private val user = getUserDataStore().data
        .map {
            // Caches each emitted User for getUser, but only while observeUser is being collected.
            currentUser = it
            it
        }

    override fun observeUser() = user

    /**
     * Removes only the token, so the other preference keys stay.
     */
    override suspend fun logout() {
        getPreferencesStore().edit {
            it.remove(PreferenceKeys.tokenKey)
        }

        getUserDataStore().updateData {
            // Clearing the builder resets every User field to its default instead of deleting the
            // store.
            it.toBuilder().clear().build()
        }
    }

    object PreferenceKeys {
        val tokenKey = stringPreferencesKey("TOKEN_KEY")
        val lastUpdateUserInfoKey = longPreferencesKey("LAST_UPDATE_USER_INFO_KEY")
        val firstInstallTimeKey = longPreferencesKey("FIRST_INSTALL_TIME")
        val timesOfAppUsedKey = longPreferencesKey("TIMES_OF_APP_USED")
        val hasShowBargainDialogKey = booleanPreferencesKey("HAS_SHOW_BARGAIN_DIALOG_KEY")
        val enterVipScreenTimesKey = intPreferencesKey("ENTER_VIP_SCREEN_TIMES")
    }
}
