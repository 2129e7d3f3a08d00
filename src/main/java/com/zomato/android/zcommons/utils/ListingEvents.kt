package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted to have the open generic listings load their page again. */
object ListingEvents : EventType {
    override fun getKey(): String = ListingEvents::class.java.canonicalName!!
}
