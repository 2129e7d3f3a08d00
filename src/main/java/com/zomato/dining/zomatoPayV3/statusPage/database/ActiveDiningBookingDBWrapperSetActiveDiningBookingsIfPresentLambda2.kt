package com.zomato.dining.zomatoPayV3.statusPage.database

/**
 * Background step that always returns null instead of reading bookings.
 */
internal object ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda2 : Function0<List<ActiveDiningBookingTable>?> {
    override fun invoke(): List<ActiveDiningBookingTable>? = null
}
