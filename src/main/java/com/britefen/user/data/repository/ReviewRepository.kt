/*
 * Declares one suspending operation that fetches review data.
 */
package com.britefen.user.data.repository

interface ReviewRepository {
    suspend fun fetchData()

}
