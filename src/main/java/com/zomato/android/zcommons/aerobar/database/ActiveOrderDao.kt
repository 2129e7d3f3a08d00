/*
 * Declares suspend storage operations for active-order rows and builds add, lookup and clear
 * helpers on top of them. The add and clear helpers reset ActiveOrderCache's list, so the cached
 * copy is dropped whenever stored rows may change.
 */
package com.zomato.android.zcommons.aerobar.database

import com.zomato.ui.atomiclib.utils.ListUtils

interface ActiveOrderDao {
    suspend fun insert(order: ActiveOrderTable)

    suspend fun countMatching(id: Int, type: String): Int

    fun deleteBefore(timestamp: Long)

    suspend fun getOrdersWithOrderId(orderId: String): List<ActiveOrderTable>

}


suspend fun ActiveOrderDao.addOrder(
    orderId: String,
    function: String,
    type: String,
    retainedLine: String?
) {
    ActiveOrderCache.cachedOrders = null

    val currentTime = System.currentTimeMillis()
    val data = getOrdersWithOrderId(orderId)
    if (data.isEmpty()) {
        insert(ActiveOrderTable(function, retainedLine, orderId, currentTime, type))
        return
    }

    // Only the first matching row's uniqueId is used, and a row without one ends the call.
    val id = data[0].uniqueId ?: return
    countMatching(id, type)
}

suspend fun ActiveOrderDao.getOrderWithOrderId(orderId: String): ActiveOrderTable? {
    return ListUtils.getItemAt(0, getOrdersWithOrderId(orderId))
}

suspend fun ActiveOrderDao.clearAllOrders() {
    deleteBefore(System.currentTimeMillis())
    ActiveOrderCache.cachedOrders = null
}
