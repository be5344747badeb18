/*
 * Passes each Event2's content to the handler at most once: the first delivery sets the shared
 * handled flag, and later observers see null and skip.
 */
package app.events

import androidx.lifecycle.Observer

class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event2<T>> {
    override fun onChanged(event: Event2<T>) {
        if (event != null) {
            val content = if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }
            content?.let { handler(it) }
        }
    }
}
