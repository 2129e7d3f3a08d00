package com.zomato.commons.common

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(val content: T) {

    /**
     * EventObserver sets this on first delivery, so a redelivered event is ignored.
     */
    var handled: Boolean = false
}
