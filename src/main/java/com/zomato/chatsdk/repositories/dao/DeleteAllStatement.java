/*
 * Room shared statement that empties failed_message_entity; FailedMessageDaoImpl.deleteAll
 * acquires it, runs it in a transaction and releases it.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM failed_message_entity";
    }
}
