/*
 * Declares the Room queries over the wifi_location table, where each row is keyed by its SSID.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface SSIDLocationDao {
    /**
     * REPLACE makes an insert for an SSID that already exists overwrite that row, so this call
     * also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: SSIDLocationEntity): Void?

    @Query("SELECT * FROM wifi_location WHERE ssid = :ssid")
    suspend fun findBySsid(ssid: String): SSIDLocationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(dataList: List<SSIDLocationEntity?>?)

    @Query("SELECT * FROM wifi_location ORDER BY ssid DESC")
    suspend fun getAll(): List<SSIDLocationEntity>?
}
