/*
 * Room shared statement deleting the failed_message_entity row whose messageId equals parameter 1;
 * binding NULL matches no row, because == NULL is never true.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByMessageIdStatement extends SharedSQLiteStatement {
    public DeleteByMessageIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM failed_message_entity WHERE messageId == ?";
    }
}
