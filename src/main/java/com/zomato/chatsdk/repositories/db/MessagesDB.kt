/*
 * Room database for the failed-message table, giving access to its DAO and a nullable instance
 * slot. It also holds two schema migrations, each adding one column to failed_message_entity,
 * which take the schema from version 1 to 2 and then from 2 to 3.
 */
package com.zomato.chatsdk.repositories.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zomato.chatsdk.repositories.dao.FailedMessageDao

abstract class MessagesDB : RoomDatabase() {
    abstract fun getDao(): FailedMessageDao

    companion object {
        var instance: MessagesDB? = null

        val migration1To2 = Migration1To2()
        val migration2To3 = Migration2To3()
    }

    /**
     * Added columns are TEXT with no NOT NULL or default, so rows that already exist hold null
     * there.
     */
    class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE failed_message_entity ADD COLUMN replyMessage TEXT")
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE failed_message_entity ADD COLUMN sendMessageClientInfo TEXT")
        }
    }
}
