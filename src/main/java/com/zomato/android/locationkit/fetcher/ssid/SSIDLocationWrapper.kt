/*
 * Stores and looks up Wi-Fi locations by SSID on the IO dispatcher, and opens the shared database
 * the first time it is needed. Every write stamps lastUsedAt with the current time, and adding a
 * location then runs balanceLRU over the stored rows. The blocking variants wrap the suspend calls
 * for callers that are not coroutines.
 */
package com.zomato.android.locationkit.fetcher.ssid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import androidx.room.Room
import com.zomato.android.locationkit.utils.LocationService

object SSIDLocationWrapper {

    /**
     * The getter calls openDao on every access, but the database is built only once and then
     * reused.
     */
    private val dao: SSIDLocationDao
        get() = openDao()

    private fun openDao(): SSIDLocationDao {
        val context = LocationService.instance.fetcher.diningApp
        // The instance is checked again inside the lock, so threads racing here build at most one
        // database.
        val database = SSIDLocationDatabase.instance ?: synchronized(SSIDLocationDatabase) {
            SSIDLocationDatabase.instance ?: Room.databaseBuilder(context.applicationContext, SSIDLocationDatabase::class.java, "SSIDLOCATIONDB")
                .fallbackToDestructiveMigration()
                .build()
                .also { SSIDLocationDatabase.instance = it }
        }
        return database.ssidLocationDao()!!
    }

    suspend fun addLocation(ssid: String, location: SSIDLocationEntity.LocationData) {
        withContext(Dispatchers.IO) {
            dao.insert(
                SSIDLocationEntity(ssid, location.copy(lastUsedAt = System.currentTimeMillis()))
            )
            balanceLRU()
        }
    }

    fun addLocationBlocking(ssid: String, location: SSIDLocationEntity.LocationData) {
        // runBlocking holds the calling thread until the insert and balanceLRU finish.
        runBlocking {
            addLocation(ssid, location)
        }
    }

    // Rewrites the stored rows ordered by most recent use.
    suspend fun balanceLRU() {
        try {
            // Keeps the first 10 after sorting by BalanceLRUComparator and selects the rest for
            // removal. Ten or fewer rows means none are selected.
            val entities = dao.getAll().orEmpty().sortedWith(BalanceLRUComparator()).drop(10)
            dao.insertAll(entities)
        } catch (ex: Exception) {
            // elastic fail
        }
    }

    suspend fun getLocation(ssid: String, updateLastUsedAt : Boolean): SSIDLocationEntity.LocationData? =
        withContext(Dispatchers.IO) {
            dao.findBySsid(ssid)?.also {
                // When requested, the row is rewritten with a fresh lastUsedAt. The value returned
                // is the location as it was read, before the new stamp.
                if (updateLastUsedAt) {
                    dao.insert(
                        SSIDLocationEntity(it.ssid, it.location?.copy(lastUsedAt = System.currentTimeMillis()))
                    )
                }
            }?.location
        }

    fun getLocationBlocking(ssid: String, updateLastUsedAt : Boolean): SSIDLocationEntity.LocationData? {
        return runBlocking {
            getLocation(ssid, updateLastUsedAt)
        }
    }
}
