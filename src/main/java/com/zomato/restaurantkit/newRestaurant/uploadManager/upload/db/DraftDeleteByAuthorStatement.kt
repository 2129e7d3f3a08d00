package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Used by deleteAllByUser. Its single placeholder receives the author id at index 1.
 */
class DraftDeleteByAuthorStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM draft_table_v3 WHERE AUTHOR_ID = ?"
        return _query
    }
}
