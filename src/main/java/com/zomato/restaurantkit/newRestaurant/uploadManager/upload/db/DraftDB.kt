/*
 * Room database of DraftEntity rows at schema version 1, using DraftDBTypeConverters for its
 * column types and DraftDao for queries.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [DraftEntity::class],
    version = 1
)
@TypeConverters(DraftDBTypeConverters::class)
abstract class DraftDB : RoomDatabase(){
    companion object{
        @Volatile
        var instance: DraftDB? = null
    }
    abstract fun getDraftDao(): DraftDao

}
