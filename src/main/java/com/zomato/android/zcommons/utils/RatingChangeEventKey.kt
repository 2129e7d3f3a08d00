package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted with the rating a rating page now holds (0 when its changes are discarded). */
object RatingChangeEventKey : EventType {
    override fun getKey(): String = RatingChangeEventKey::class.java.canonicalName!!
}
