package com.zomato.chatsdk.repositories.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zomato.chatsdk.repositories.data.FailedMessageEntity

/** The failed messages kept on the device (see [FailedMessageDaoImpl]). */
@Dao
interface FailedMessageDao {

    /** Keeps [message]; a message already kept under its id stays as it is. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(message: FailedMessageEntity)

    @Query("DELETE FROM failed_message_entity WHERE messageId == :messageId")
    suspend fun deleteByMessageId(messageId: String?)

    @Query("SELECT * FROM failed_message_entity")
    suspend fun getAll(): List<FailedMessageEntity>

    @Query("DELETE FROM failed_message_entity")
    suspend fun deleteAll()

    /** Drops the messages that failed before [cutoffTimestamp]. */
    @Query("DELETE FROM failed_message_entity WHERE timestamp < :cutoffTimestamp")
    suspend fun deleteOlderThan(cutoffTimestamp: Long)
}
