/*
 * Holds one process-wide map from event-type key to observer list; subscribe creates a list on
 * first use, and post calls each observer under the event's key on the caller's thread.
 */
package com.zomato.commons.events

import androidx.lifecycle.Observer

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object EventBusImpl : EventBus {
    val observers = HashMap<String, CopyOnWriteArrayList<Observer<Event>>>()

    override fun subscribe(
        type: EventType,
        observer: Observer<Event>,
    ) {
        // A null key never gets a list, so such subscriptions are dropped.
        if (observers[type.key] == null && type.key != null) {
            observers[type.key!!] = CopyOnWriteArrayList()
        }
        val subscribers = observers[type.key]
        if (subscribers != null && !subscribers.contains(observer)) {
            subscribers.add(observer)
        }
    }

    override fun unsubscribe(
        type: EventType,
        observer: Observer<Event>,
    ) {
        observers[type.key]?.remove(observer)
    }

    override fun post(event: Event) {
        observers[event.type.key]?.forEach { subscriber ->
            subscriber.onChanged(event)
        }
    }
}
