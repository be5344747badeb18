/*
 * Login events, carrying the signed-in user, an error message or the logged-out useId.
 */
package com.britefen.user.data.model

import com.britefen.user.datastore.User

sealed class LoginEvent: UserEvent() {
    data class LoginSuccess(val user: User): LoginEvent()
    data class LoginFailed(val errorMsg: String): LoginEvent()
    data class Logout(val useId: String): LoginEvent()
}
