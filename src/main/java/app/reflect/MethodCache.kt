/*
 * Holds a nullable slot for three cached reflected methods, plus an all-null empty instance.
 */
package app.reflect

import java.lang.reflect.Method

object MethodCache {
    var cachedMethods: ReflectMethods? = null

    val empty: ReflectMethods = ReflectMethods(null, null, null)

    class ReflectMethods(
        val primaryMethod: Method?,
        val secondaryMethod: Method?,
        val thirdMethod: Method?,
    )



}
