/*
 * Room insertion adapter for failed_message_entity: createQuery supplies the INSERT text, and bind
 * copies one entity's fields onto the compiled statement before Room executes it.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

/**
 * Binds a FailedMessageEntity to the ten placeholders in the column order of createQuery().
 */
public final class FailedMessageInsertAdapter extends EntityInsertionAdapter<FailedMessageEntity> {
    public FailedMessageInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, SQLite skips a row that breaks a constraint instead of failing. An
        // existing messageId, or a null in a NOT NULL column, therefore leaves the table unchanged
        // without an error.
        return "INSERT OR IGNORE INTO `failed_message_entity` (`message`,`clientId`,`conversationId`,`version`,`message_type`,`messageId`,`userId`,`timestamp`,`replyMessage`,`sendMessageClientInfo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement,
                        FailedMessageEntity entity) {
        // Each nullable getter maps null to bindNull, so a null message binds NULL at index 1
        // rather than throwing here.
        if (entity.getMessage() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getMessage());
        }
        // Indices are 1-based and must match the column list in createQuery(); numeric fields are bound as
        // long and never null.
        statement.bindLong(2, entity.getClientId());
        if (entity.getConversationId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getVersion());
        if (entity.getMessage_type() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getMessage_type());
        }
        if (entity.getMessageId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getMessageId());
        }
        if (entity.getUserId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getUserId());
        }
        statement.bindLong(8, entity.getTimestamp());
        if (entity.getReplyMessage() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getReplyMessage());
        }
        // The sendingMessageClientInfo getter feeds index 10, the sendMessageClientInfo column;
        // this column and replyMessage at index 9 may hold NULL in the table.
        if (entity.getSendingMessageClientInfo() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getSendingMessageClientInfo());
        }
    }
}
