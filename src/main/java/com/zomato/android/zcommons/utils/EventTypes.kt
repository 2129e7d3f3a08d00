package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** The kinds of event the commons kit posts on the event bus. */
object EventTypes {
    /** A filter sheet closed; the event's data says whether it closed for good (true) or was set up (false). */
    @JvmField
    val FILTER_CLOSED: EventType = EventType { "FILTER_CLOSED" }
}
