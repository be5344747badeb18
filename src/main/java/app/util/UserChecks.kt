package app.util

import com.britefen.user.datastore.User

/**
 * Kotlin forms of the User checks in AppUtilsKt: logged in (id above 0) and membership not expired.
 */
fun User.hasValidId(): Boolean = AppUtilsKt.hasValidId(this)

fun User.isNotExpired(): Boolean = AppUtilsKt.isNotExpired(this)
