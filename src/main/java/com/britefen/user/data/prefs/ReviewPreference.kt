/*
 * Tells whether the installed app's version name equals a review version saved in preferences
 * DataStore. saveReviewVersion writes that string under one key. reviewFlow then recomputes the
 * comparison each time the stored preferences emit.
 */
package com.britefen.user.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.datastore.dataStore
import logging.AppLog
import app.util.AppUtilsKt.getAppVersionName
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReviewPreference(private val context: Context) {

    // 当前包版本是否为保存的 App Store 审核版本
    val reviewFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            val reviewVersion = preferences[ReviewKeys.VERSION_KEY]
            // A null version name becomes empty, which the check below treats as not matching.
            val packageVersion = getAppVersionName(context) ?: ""
            AppLog.logger.e("reviewVersion: $reviewVersion, packageVersion: $packageVersion")
            // Empty on either side yields false, so two empty values never count as a match.
            if (reviewVersion.isNullOrEmpty() || packageVersion.isEmpty()) {
                false // 版本号为空，不是审核版本
            } else {
                reviewVersion == packageVersion // 版本号对比
            }
        }

    // 保存新的 App Store 审核版本号
    suspend fun saveReviewVersion(version: String) {
        context.dataStore.edit { preferences ->
            preferences[ReviewKeys.VERSION_KEY] = version
        }
    }

    private object ReviewKeys {
        // 存储 App Store 审核版本号
        val VERSION_KEY = stringPreferencesKey("appstore_review_version")
    }
}
