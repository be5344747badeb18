/*
 * Holds one shared symbol object, created once, for use as a sentinel.
 */
package app.coroutines.flow

import symbol.Symbol

internal object FlowSentinels {
    @JvmField
    val NO_VALUE = Symbol("NO_VALUE")
}
