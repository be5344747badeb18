/*
 * Lists the login platforms, each matched by its lowercase string.
 */
package com.britefen.user.data.model

enum class UserPlatform(val des: String) {
    Wechat("wechat"),
    Alipay("alipay")
    ;

    companion object {
        /**
         * Exact, case-sensitive match, so "wechat" gives Wechat while "WeChat" gives null.
         */
        fun parse(des: String): UserPlatform? {
            for (value in UserPlatform.values()) {
                if (value.des == des) {
                    return value
                }
            }
            return null
        }
    }
}
