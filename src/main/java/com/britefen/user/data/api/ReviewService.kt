/*
 * Retrofit endpoint that fetches the review version string for a given install channel, wrapped in
 * Result.
 */
package com.britefen.user.data.api

import com.britefen.user.data.model.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface ReviewService {
    @GET("review/version")
    suspend fun getReviewVersion(
        @Query("channel") channel: String
    ): Result<String>
}
