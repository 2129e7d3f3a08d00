package com.zomato.android.zcommons.aerobar.database

/**
 * deleteBefore is not suspend, so it runs on the caller's thread.
 */
interface ActiveOrderDao {
    suspend fun insert(order: ActiveOrderTable)

    suspend fun countMatching(id: Int, type: String): Int

    fun deleteBefore(timestamp: Long)

}
