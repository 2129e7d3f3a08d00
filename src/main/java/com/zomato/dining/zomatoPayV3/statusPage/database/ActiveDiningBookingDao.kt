/*
 * Data access contract whose default addDiningBooking first clears the shared store. It then
 * inserts an unexpired booking only when its id is new; otherwise it calls countBookings with the
 * first existing row's uniqueId and the new data.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import com.zomato.ui.atomiclib.utils.getItemSafely

interface ActiveDiningBookingDao {
    suspend fun insertBooking(booking: ActiveDiningBookingTable)

    suspend fun countBookings(id: Int, data: String): Int

    fun deleteAllBookings()

    suspend fun getBookings(bookingId: String): List<ActiveDiningBookingTable>

    suspend fun addDiningBooking(
        bookingId: String,
        resName: String,
        address: String,
        time: String,
        date: String,
        data: String,
        expiryTime: Long
    ) {
        // Cleared even when nothing is inserted, so fallback reads yield null until a later
        // successful fetch stores a list.
        ActiveDiningBookingStore.bookings = null
        val currentTime = System.currentTimeMillis()
        val existingBookings = getBookings(bookingId)
        if (existingBookings.isEmpty()) {
            // Only bookings that have not expired yet are stored
            if (expiryTime > currentTime) {
                insertBooking(ActiveDiningBookingTable(resName, address, time, date, bookingId, currentTime, expiryTime, data))
            }
            return
        }
        // A null uniqueId ends the call without counting.
        val uniqueId = getItemSafely(0, existingBookings)?.uniqueId ?: return
        countBookings(uniqueId, data)
    }
}
