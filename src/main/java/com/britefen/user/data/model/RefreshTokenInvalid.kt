package com.britefen.user.data.model

// 刷新 token 无效
object RefreshTokenInvalid : Exception("刷新令牌失效,请重新登录获取授权信息")
