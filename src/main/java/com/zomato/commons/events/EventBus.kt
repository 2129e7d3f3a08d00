/*
 * Declares a publish-subscribe contract where observers register or unregister per event type and
 * events are posted.
 */
package com.zomato.commons.events

import androidx.lifecycle.Observer

interface EventBus {
    fun subscribe(
        type: EventType,
        observer: Observer<Event>,
    )

    fun unsubscribe(
        type: EventType,
        observer: Observer<Event>,
    )

    fun post(event: Event)
}
