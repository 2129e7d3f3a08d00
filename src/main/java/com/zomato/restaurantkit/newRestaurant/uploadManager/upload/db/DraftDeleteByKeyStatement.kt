/*
 * Holds the reusable DELETE that removes one draft matched on ID, AUTHOR_ID and REVIEW_TYPES;
 * deleteByKey binds them at indexes 1 to 3.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DraftDeleteByKeyStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM draft_table_v3 WHERE ID = ? AND AUTHOR_ID = ? AND REVIEW_TYPES = ?"
        return _query
    }
}
