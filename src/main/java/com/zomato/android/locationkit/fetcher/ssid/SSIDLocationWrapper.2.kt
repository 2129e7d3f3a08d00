package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.Room
import com.zomato.android.locationkit.utils.LocationService

object SSIDLocationWrapper {
    private fun getDao(): SSIDLocationDao {
        val context = LocationService.instance.fetcher.context
        // Reuses the stored instance and only builds one when none exists. The application context
        // keeps the database from holding an Activity.
        val database = SSIDLocationDatabase.instance ?: synchronized(SSIDLocationDatabase) {
            Room.databaseBuilder(context.applicationContext, SSIDLocationDatabase::class.java, "SSIDLOCATIONDB")
                .fallbackToDestructiveMigration()
                .build()
                .also { SSIDLocationDatabase.instance = it }
        }
        return database.ssidLocationDao()
    }

    suspend fun balanceLRU() {
        try {
            // Keeps the first 10 after sorting by BalanceLRUComparator. Fewer rows means all of
            // them, and an empty table means none.
            val entities = getDao().getAll().sortedWith(BalanceLRUComparator()).take(10)
            // The DAO's insertAll removes the given entities by ssid.
            getDao().insertAll(entities)
        } catch (ex: Exception) {
            // elastic fail
        }
    }
}
