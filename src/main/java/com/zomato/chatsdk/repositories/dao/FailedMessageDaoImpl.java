package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method wraps its work in a Callable handed with the continuation to CoroutinesRoom.execute
 * (in a transaction) and returns
 * whatever that call returns.
 */
public final class FailedMessageDaoImpl implements FailedMessageDao {
    public final RoomDatabase database;

    public final FailedMessageInsertAdapter insertAdapter;

    public final DeleteByMessageIdStatement deleteByMessageIdStatement;

    public final DeleteAllStatement deleteAllStatement;

    public final DeleteOlderThanStatement deleteOlderThanStatement;

    /**
     * Statements are built once here and reused on every call.
     */
    public FailedMessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new FailedMessageInsertAdapter(__db);
        this.deleteByMessageIdStatement = new DeleteByMessageIdStatement(__db);
        this.deleteAllStatement = new DeleteAllStatement(__db);
        this.deleteOlderThanStatement = new DeleteOlderThanStatement(__db);
    }

    @Override
    public final Object insert(final FailedMessageEntity message,
                               Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction() sits in finally, so it always follows beginTransaction() even if the
                // insert throws; setTransactionSuccessful() is
                // reached only when the insert succeeds.
                database.beginTransaction();
                try {
                    insertAdapter.insert(message);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByMessageId(final String messageId,
                                          Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteByMessageIdStatement.acquire();
                // A null id binds SQL NULL, and messageId == NULL never matches, so nothing is
                // deleted.
                if (messageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, messageId);
                }
                // The statement is taken before beginTransaction() and handed back in the outer
                // finally, so release(stmt) runs even when the inner block throws.
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByMessageIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No parameters to bind; the statement deletes every row.
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOlderThan(final long cutoffTimestamp,
                                        Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteOlderThanStatement.acquire();
                // Rows strictly below the cutoff are deleted; a row equal to it stays.
                stmt.bindLong(1, cutoffTimestamp);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteOlderThanStatement.release(stmt);
                }
            }
        }, continuation);
    }
}
