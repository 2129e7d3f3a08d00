package com.zomato.dining.zomatoPayV3.statusPage.database

interface ActiveDiningBookingDao {
    /**
     * Both uniqueId and bookingId are passed to the count.
     */
    suspend fun countBookings(uniqueId: Int, bookingId: String): Int

    suspend fun insertBooking(booking: ActiveDiningBookingTable)

    /**
     * Not suspending, so it runs on whatever thread calls it.
     */
    fun deleteAllBookings()
}
