package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Event keys of the pages that rate a meal. */
object MLEventBusKeysUtils {
    /** Posted with the rating given when a rating page closes after a successful submit. */
    object CLOSE_SUCCESS : EventType {
        override fun getKey(): String = "ml_close_success"
    }
}
