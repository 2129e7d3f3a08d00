package com.zomato.dining.zomatoPayV3.statusPage.database

/**
 * A null list means nothing has been loaded, which is distinct from an empty list.
 */
object ActiveDiningBookingStore {
    // In-memory list of active dining bookings
    var bookings: List<ActiveDiningBookingTable>? = null
}
