package com.zomato.android.locationkit.fetcher.ssid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SSIDLocationWrapper {

    /**
     * Throws unless SSIDLocationDatabase.getInstance was first called with a context.
     */
    private val dao: SSIDLocationDao
        get() = SSIDLocationDatabase.getInstance()!!.ssidLocationDao()!!

    suspend fun addLocation(ssid: String, location: SSIDLocationEntity.LocationData) {
        withContext(Dispatchers.IO) {
            // Any lastUsedAt passed in is replaced by the current time.
            dao.insert(
                SSIDLocationEntity(ssid, location.copy(lastUsedAt = System.currentTimeMillis()))
            )
            balanceLRU()
        }
    }

    fun addLocationBlocking(ssid: String, location: SSIDLocationEntity.LocationData) {
        // Blocks the calling thread until the IO work finishes.
        runBlocking {
            addLocation(ssid, location)
        }
    }

    // Rewrites the stored rows ordered by most recent use.
    private suspend fun balanceLRU() {
        val entities = dao.getAll() ?: return
        // Rows without a location or timestamp sort as 0, so they come last.
        dao.insertAll(entities.sortedByDescending { it.location?.lastUsedAt ?: 0L })
    }

    suspend fun getLocation(ssid: String, updateLastUsedAt : Boolean): SSIDLocationEntity.LocationData? =
        withContext(Dispatchers.IO) {
            // The returned location is the one read before the update, so its lastUsedAt is the
            // previous value.
            dao.findBySsid(ssid)?.also {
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
