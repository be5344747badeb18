/*
 * Wraps a platform id with access and refresh tokens. It also offers flat read-only views of their
 * fields.
 */
package com.britefen.user.data.model

import com.britefen.user.di.JsonIgnore

data class UserTokenModel(
    var platformId: String,
    val access: Token,
    val refresh: Token
) {
    /**
     * This and the three getters below are computed from the tokens each time they are read.
     */
    @JsonIgnore
    val accessToken: String
        get() = access.content

    @JsonIgnore
    val expiresIn: Long
        get() = access.expiresIn

    @JsonIgnore
    val reExpiresIn: Long
        get() = refresh.expiresIn

    @JsonIgnore
    val refreshToken: String
        get() = refresh.content
}
