package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted with a story page's id each time the page is shown. */
object StorySeenEvent : EventType {
    override fun getKey(): String = StorySeenEvent::class.java.canonicalName!!
}
