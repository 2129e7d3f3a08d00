package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.sqlite.db.g_2;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

/**
 * Binds a FailedMessageEntity to the ten placeholders in the column order of c().
 */
public final class FailedMessageInsertAdapter extends i_2 {
    public FailedMessageInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String c() {
        // OR IGNORE skips a row whose messageId already exists, keeping the stored one; SQLite
        // also skips a row that breaks a NOT NULL column.
        return "INSERT OR IGNORE INTO `failed_message_entity` (`message`,`clientId`,`conversationId`,`version`,`message_type`,`messageId`,`userId`,`timestamp`,`replyMessage`,`sendMessageClientInfo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(g_2 statement,
                        Object o) {
        FailedMessageEntity entity = (FailedMessageEntity) o;
        // A null here binds SQL NULL; because message is NOT NULL, OR IGNORE then drops the whole
        // row rather than failing.
        if (entity.getMessage() == null) {
            statement.g1(1);
        } else {
            statement.F0(1, entity.getMessage());
        }
        // Indices are 1-based and must match the column list in c(); numeric fields are bound as
        // long and never null.
        statement.Q0(2, entity.getClientId());
        if (entity.getConversationId() == null) {
            statement.g1(3);
        } else {
            statement.F0(3, entity.getConversationId());
        }
        statement.Q0(4, entity.getVersion());
        if (entity.getMessage_type() == null) {
            statement.g1(5);
        } else {
            statement.F0(5, entity.getMessage_type());
        }
        if (entity.getMessageId() == null) {
            statement.g1(6);
        } else {
            statement.F0(6, entity.getMessageId());
        }
        if (entity.getUserId() == null) {
            statement.g1(7);
        } else {
            statement.F0(7, entity.getUserId());
        }
        statement.Q0(8, entity.getTimestamp());
        // replyMessage and sendMessageClientInfo are the nullable columns, so a NULL in them is
        // stored.
        if (entity.getReplyMessage() == null) {
            statement.g1(9);
        } else {
            statement.F0(9, entity.getReplyMessage());
        }
        if (entity.getSendingMessageClientInfo() == null) {
            statement.g1(10);
        } else {
            statement.F0(10, entity.getSendingMessageClientInfo());
        }
    }
}
