package com.zomato.commons.events;

/**
 * The kind of an Event; the event bus keeps its subscribers under this key.
 */
public interface EventType {
    String getKey();
}
