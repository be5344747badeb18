package com.britefen.user.data.prefs

// 未登录时抛出的异常（一个继承自 Exception 的 object，这是单例模式简洁写法）
object NotLoginException : Exception("未登录,请先登录")
