/*
 * Holds a mutable user payload whose fields all have defaults, and converts it into the stored
 * User record.
 */
package com.britefen.user.data.model

import com.britefen.user.datastore.User

data class UserResponse(
    var id:Long = 0,
    var alipayUserId: String? = null,
    var wechatUserId: String? = null,
    var wechatUnionId: String? = null,
    var nickname: String? = null,
    var sex: String? = null,
    var headimgurl: String? = null,
    var scope: String? = null,
    var expirationTime: Long = 0
) {
    /**
     * Copies every field onto a new User builder. Any null string is replaced with "" before it is
     * set, so a missing nickname is stored as an empty string. Numeric fields pass through
     * unchanged.
     */
    fun toUser(): User {
        return User.newBuilder()
            .setId(id)
            .setAlipayUserId(alipayUserId ?: "")
            .setWechatUserId(wechatUserId ?: "")
            .setWechatUnionId(wechatUnionId ?: "")
            .setNickName(nickname ?: "")
            .setSex(sex ?: "")
            .setHeadimgurl(headimgurl  ?: "")
            .setScope(scope  ?: "")
            .setExpirationTime(expirationTime)
            .build()
    }
}
