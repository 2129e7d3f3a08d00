/*
 * Deletes every stored booking on the Default dispatcher, then empties the shared in-memory store
 * so fallback reads return null.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearAllDiningBookings(activeDiningBookingDao: ActiveDiningBookingDao) {
    withContext(Dispatchers.Default) {
        activeDiningBookingDao.deleteAllBookings()
        ActiveDiningBookingStore.bookings = null
    }
}
