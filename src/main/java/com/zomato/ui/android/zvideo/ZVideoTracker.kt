package com.zomato.ui.android.zvideo

import com.library.zomato.jumbo2.tables.JumboTables

object ZVideoTracker {
    /**
     * Maps the numeric video page source to the name used in tracking.
     */
    fun toSourceName(sourceId: Int?): String {
        // Null and any id other than 1, 2 or 3 map to "other"; for example 7 gives "other".
        return when (sourceId) {
            1 -> "homepage"
            2 -> "editorial"
            3 -> "restaurant"
            else -> "other"
        }
    }

    /**
     * Sends an event to JUMBO.
     *
     * @param eventName Event Identifier for the Event to be sent to JUMBO
     * @param category Event Category for the Event to be sent to JUMBO
     * @param action Event Action for the Event to be sent to JUMBO
     * @param label Event Label for the Event to be sent to JUMBO
     * @param value Event Value for the Event to be sent to JUMBO
     * @param extra Extra value for the Event to be sent to JUMBO
     * @param details Details for the Event to be sent to JUMBO
     */
    fun sendTrackingEvent(
        eventName: String,
        category: String = "",
        action: String = "",
        label: String = "",
        value: String = "",
        extra: String = "",
        details: String? = ""
    ) {
        // A new builder per call keeps fields from carrying over between events. Arguments left
        // out are sent as empty strings, and details may be null.
        val builder = JumboTables.Builder()
        builder.eventName = eventName
        builder.category = category
        builder.action = action
        builder.label = label
        builder.value = value
        builder.extra = extra
        builder.details = details
        builder.send()
    }
}
