/*
 * Holds a user response together with its token model as one value.
 */
package com.britefen.user.data.model

data class LoginResponse(
    val user: UserResponse,
    val token: UserTokenModel
)
