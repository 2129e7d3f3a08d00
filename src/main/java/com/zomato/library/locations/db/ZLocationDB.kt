/*
 * Room database holding only the Recent_Location entity at schema version 1; Room generates the
 * implementation.
 */
package com.zomato.library.locations.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ZRecentLocationEntity::class], version = 1)
abstract class ZLocationDB : RoomDatabase() {

    companion object
}
