package com.zomato.android.zcommons.utils

import com.library.zomato.jumbo2.tables.JumboTables

/**
 * Sends a plain named event (no values) to Jumbo's event table.
 */
object EventTracker {

    @JvmStatic
    fun track(eventName: String) {
        JumboTables.newEventBuilder().apply {
            this.eventName = eventName
        }.send()
    }
}
