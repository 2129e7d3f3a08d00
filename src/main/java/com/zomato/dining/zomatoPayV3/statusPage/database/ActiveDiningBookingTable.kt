/*
 * Serializable record of one active dining booking, keyed by its required bookingId.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import java.io.Serializable

data class ActiveDiningBookingTable(
    var resName: String? = null,
    var address: String? = null,
    var time: String? = null,
    var date: String? = null,
    var bookingId: String,
    var timestamp: Long = 0,
    var expiryTime: Long = 0,
    var data: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var uniqueId: Int? = null
}
