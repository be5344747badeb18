/*
 * Reads the install channel from the manifest meta-data, requests that channel's review version
 * from the service and saves the result to review preferences. The dagger Lazy service is only
 * created on a fetch that found a channel.
 */
package com.britefen.user.data.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.britefen.user.data.api.ReviewService
import com.britefen.user.data.model.getDataIfNotNull
import com.britefen.user.data.prefs.ReviewPreference

import dagger.Lazy

import java.util.Locale

import timber.log.Timber

class ReviewRepositoryImpl(
    private val reviewService: Lazy<ReviewService>,
    private val context: Context,
    private val reviewRepo: ReviewPreference,
) : ReviewRepository {

    override suspend fun fetchData() {
        // Channel comes from the "install_channel" entry of the application meta-data
        val channel = try {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData: Bundle? = applicationInfo.metaData
            // The result is null when metaData or the key is absent; otherwise it is lowercased in
            // the default locale.
            metaData?.getString("install_channel")?.lowercase(Locale.getDefault())
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package entry is treated the same as a missing channel.
            null
        }

        // Without a channel the service is never called and the saved version stays as it was.
        if (channel.isNullOrEmpty()) {
            Timber.tag("ReviewRepository").e("channel is empty")
            return
        }

        val response = reviewService.get().getReviewVersion(channel)

        val version = response.getDataIfNotNull()
        Timber.tag("ReviewRepository")
            .d("channel is $channel, and get version from net is $version")
        reviewRepo.saveReviewVersion(version)
    }

}
