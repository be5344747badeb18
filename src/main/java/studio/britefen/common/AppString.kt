package studio.britefen.common

/**
 * Implementers must supply all four texts, since no defaults exist.
 */
interface AppString {

    fun primaryText(): String

    fun secondaryText(): String

    fun tertiaryText(): String

    fun extraText(): String
}
