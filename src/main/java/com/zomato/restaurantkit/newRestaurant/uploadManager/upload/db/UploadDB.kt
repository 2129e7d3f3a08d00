/*
 * Room database of UploadEntity rows at schema version 1, using UploadDBTypeConverters and
 * UploadDao. Its volatile instance field makes a stored singleton visible across threads.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [UploadEntity::class],
    version = 1
)
@TypeConverters(UploadDBTypeConverters::class)
abstract class UploadDB : RoomDatabase() {

    companion object {
        @Volatile
        var instance: UploadDB? = null
    }

    abstract fun getUploadDao(): UploadDao

}
