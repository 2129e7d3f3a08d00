/*
 * Sends restaurant page tap events through JumboEventBuilder. trackEvent fills the event's name
 * and numbered slots and sends it. The named helpers call trackEvent with a fixed event name and
 * pass their own arguments to chosen slots.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.track

import com.library.zomato.jumbo2.tables.JumboTables

class RestaurantPageJEventTracker {
    companion object {
        /**
         * With JvmOverloads, Java callers can leave off trailing arguments, which then default to
         * empty strings.
         */
        @JvmOverloads
        @JvmStatic
        fun trackEvent(
            eventName: String,
            resId: String? = "",
            tagId: String? = "",
            cardCount: String = "",
            index: String = "",
            widgetId: String = "",
            isBerry: String? = ""
        ) {
            // The six values go in the event's six slots, in this order.
            JumboTables.JumboEventBuilder().apply {
                this.eventName = eventName
                var1 = resId
                var2 = tagId
                var3 = cardCount
                var4 = index
                var5 = widgetId
                var6 = isBerry
            }.send()
        }

        @JvmStatic
        fun trackSeeAllTapped(
            resId: String,
            tagId: String?,
            index: String,
        ) {
            // The index argument goes into the cardCount slot (var3), and var4 stays empty.
            trackEvent(
                eventName = "ResSeeAllTapped",
                resId = resId,
                tagId = tagId,
                cardCount = index
            )
        }

        @JvmStatic
        fun trackScannedMenusTapped(
            resId: String,
            tagId: String?,
            index: String,
            cardCount: Boolean
        ) {
            // The index argument goes into var3 and the boolean goes into var4 as "true" or
            // "false".
            trackEvent(
                eventName = "ResScannedMenusTapped",
                resId = resId,
                tagId = tagId,
                cardCount = index,
                index = cardCount.toString()
            )
        }

        @JvmStatic
        fun trackActionsTapped(
            resId: String?,
            tagId: String?
        ) {
            // Only resId and tagId are set, so var3 to var6 are sent as empty strings.
            trackEvent(
                eventName = "ResActionsTapped",
                resId = resId,
                tagId = tagId,
            )
        }
    }
}
