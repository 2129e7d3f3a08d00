package com.zomato.commons.common

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(val onEventUnhandledContent: ((T) -> Unit)) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        if (event != null) {
            val value = if (event.handled) {
                null
            } else {
                // The event is marked handled before the callback runs, so no later observer sees
                // it.
                event.handled = true
                event.content
            }
            // Null content is still marked handled, but the callback never receives it.
            if (value != null) {
                onEventUnhandledContent.invoke(value)
            }
        }
    }
}
