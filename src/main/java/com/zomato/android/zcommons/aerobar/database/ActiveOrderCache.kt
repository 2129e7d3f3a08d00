/*
 * Shared in-memory copy of the last shown orders and when it was stored.
 */
package com.zomato.android.zcommons.aerobar.database

object ActiveOrderCache {
    var cachedOrders: List<ActiveOrderTable>? = null
    var cachedAt: Long = 0L
}
