/*
 * Serializable record of one active order, keyed by orderId, with a separately assigned uniqueId.
 */
package com.zomato.android.zcommons.aerobar.database

import java.io.Serializable

data class ActiveOrderTable(

    var title: String? = null,

    var imageUrl: String? = null,

    var orderId: String,

    var timestamp: Long = 0,

    var data: String? = null,
) : Serializable {

    var uniqueId: Int? = null

}
