/*
 * Logs a ULC event through Jumbo. The call sets the fields of a ULCTable builder, builds the table
 * from it, wraps that in a JumboEvent and hands it to Jumbo.logEvent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.track

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.jumbo2.tables.ULCTable

class RestaurantPageULCTracker {
    companion object {
        /**
         * Only action is required. Every other field defaults to an empty string, and JvmOverloads
         * gives Java callers the same defaults.
         */
        @JvmOverloads
        @JvmStatic
        fun sendEvent(
            action: String,
            entityType: String = "",
            section: String = "",
            label: String = "",
            entityId: String = "",
            objStorable: String = "",
        ) {
            val event = ULCTable(
                ULCTable.Builder().apply {
                    this.action = action
                    this.entityType = entityType
                    this.objStorable = objStorable
                    this.entityId = entityId
                    this.label = label
                    this.section = section
                }
            )
            // The table must be wrapped in a JumboEvent before Jumbo can log it.
            val jumboEvent = JumboEvent(event)
            Jumbo.logEvent(jumboEvent)
        }
    }
}
