package com.solveno.common.utils

/**
 * 资源封装接口
 */
interface ResourceHandler {
    /**
     * 获取字符串资源
     */
    fun getString(resId: Int): String

    /**
     * 获取格式化字符串资源
     */
    fun formatString(resId: Int, vararg args: Any): String
}
