/*
 * Wraps a value with a flag recording whether it was consumed.
 */
package app.events

open class Event2<out T>(val content: T) {
    var handled = false
}
