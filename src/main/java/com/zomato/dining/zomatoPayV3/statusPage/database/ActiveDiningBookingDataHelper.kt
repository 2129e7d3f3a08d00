/*
 * Drops a status page's booking from the in-memory active-bookings store by editing a copy of the
 * list and writing it back.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import kotlinx.coroutines.coroutineScope

object ActiveDiningBookingDataHelper {

    suspend fun deleteDiningBookingFromDB(pageData: ZPayDiningStatusPageData?) = coroutineScope<Unit> {
        pageData?.trDetails?.bookingId?.let { bookingId ->
            val resultantList = ActiveDiningBookingStore.bookings?.toMutableList()
            // Only the last match goes; earlier duplicates stay.
            val itemToRemove = resultantList?.findLast { item -> item.bookingId == bookingId }

            resultantList?.remove(itemToRemove)

            ActiveDiningBookingStore.bookings = resultantList
        }
    }
}
