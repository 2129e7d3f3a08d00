/*
 * Declares Room access to upload_table: insert returns the new row id, update and delete match
 * rows by primary key, and the query lists one user's uploads.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UploadDao {

    @Insert
    fun insertUpload(upload: UploadEntity): Long

    @Update
    fun updateUpload(upload: UploadEntity)

    @Delete
    fun deleteUpload(upload: UploadEntity)

    @Query("Select * from upload_table where USER_ID = :userId")
    fun getUploadsByUser(userId: Int): ArrayList<UploadEntity>
}
