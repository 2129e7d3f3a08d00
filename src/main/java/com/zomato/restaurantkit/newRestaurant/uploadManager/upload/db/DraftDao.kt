package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.ArrayList

/**
 * Drafts are keyed by the triple id, authorId and reviewTypes.
 */
@Dao
interface DraftDao {

    //the api to get all the draft details for the user
    @Query("SELECT * FROM DraftEntity WHERE uid = :id ORDER BY timestamp DESC")
    fun getAllByUser(id: Int): ArrayList<DraftEntity>

    //the api to delete all the draft details for the user
    @Query("DELETE FROM DraftEntity WHERE uid = :id")
    suspend fun deleteAllByUser(id: Int): Int?

    //the api to get the count of all the draft details for the user
    @Query("SELECT COUNT(*) FROM DraftEntity WHERE uid = :id")
    fun countByUser(id: Int): Int

    /**
     * A row is removed only when all three keys match. Returns the count removed.
     */
    @Query("DELETE FROM DraftEntity WHERE deid = :id AND uid = :authorId AND reviewuuid = :reviewTypes ")
    fun deleteByKey(id: Int, authorId: Int, reviewTypes: String?): Int

    /**
     * Returns null when no row matches all three keys.
     */
    @Query("SELECT * FROM DraftEntity WHERE deid = :id AND uid = :authorId AND reviewuuid = :reviewTypes limit 1")
    fun findByKey(id: Int, authorId: Int, reviewTypes: String?): DraftEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: DraftEntity): Long
}
