/*
 * Keeps one Room database for the SSID location table in the companion's shared instance field.
 * The type converter stores each nested location as a single column.
 */
package com.zomato.android.locationkit.fetcher.ssid

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(version = 1, entities = [SSIDLocationEntity::class], exportSchema = false)
@TypeConverters(value = [SSIDLocationTypeConverter::class])
internal abstract class SSIDLocationDatabase : RoomDatabase() {
    companion object {
        @Volatile
        var instance: SSIDLocationDatabase? = null

        /**
         * Builds the database only when none exists yet and a context is given. With a null
         * context and no instance, it returns null, so the first caller must pass a context.
         */
        fun getInstance(applicationContext: Context? = null): SSIDLocationDatabase? {
            if (instance == null) {
                instance =
                    applicationContext?.let { Room.databaseBuilder(it, SSIDLocationDatabase::class.java, "ssidLocationDatabaseV2.db").build() }
            }

            return instance
        }
    }

    abstract fun ssidLocationDao(): SSIDLocationDao?
}
