package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted when the last page of a story has been shown: the story was watched to its end. */
object StoryCompletedEvent : EventType {
    override fun getKey(): String = StoryCompletedEvent::class.java.canonicalName!!
}
