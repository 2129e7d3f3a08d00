/*
 * Data access for the failed_message_entity table: it inserts a row, deletes rows by message id,
 * by age or all at once, and reads every row back as FailedMessageEntity objects. The constructor
 * builds the insert adapter and the three delete statements once, on the same RoomDatabase. Each
 * write method borrows one of them, binds its arguments and runs it inside a database transaction.
 * getAll instead acquires a query, reads the cursor outside a transaction and releases both when
 * done.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method wraps its work in a Callable handed with the continuation to CoroutinesRoom.execute
 * (in a transaction) and returns
 * whatever that call returns.
 */
public final class FailedMessageDaoImpl implements FailedMessageDao {
    /**
     * Shared by the adapter, the three statements and every transaction begun here.
     */
    public final RoomDatabase database;

    /**
     * Uses INSERT OR IGNORE, so inserting an existing messageId leaves the stored row untouched.
     */
    public final FailedMessageInsertAdapter insertAdapter;

    /**
     * Each statement is acquired per call and released in a finally block, so the next call can
     * reuse it.
     */
    public final DeleteByMessageIdStatement deleteByMessageIdStatement;

    public final DeleteAllStatement deleteAllStatement;

    public final DeleteOlderThanStatement deleteOlderThanStatement;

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
                // Binding happens on the acquired statement before the transaction starts;
                // parameter 1 is the only placeholder in this DELETE.
                final SupportSQLiteStatement stmt = deleteByMessageIdStatement.acquire();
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
                        // executeUpdateDelete returns the affected-row count, which is dropped
                        // here; deleting an absent id is not an error.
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

    /**
     * Same acquire, transaction and release sequence as deleteByMessageId, with nothing to bind.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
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
                // No unit conversion happens here, so the cutoff must be in the same units as the
                // timestamps stored by insert.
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

    @Override
    public final Object getAll(Continuation<? super List<FailedMessageEntity>> continuation) {
        // The query is acquired outside the Callable with zero arguments and released only in the
        // Callable's finally block, so it lives until the read finishes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM failed_message_entity", 0);
        // The false flag means no transaction for this read; the cancellation signal lets the
        // running query be cancelled along with the calling coroutine.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<FailedMessageEntity>>() {
            @Override
            public List<FailedMessageEntity> call() throws Exception {
                // The false argument asks DBUtil not to copy the cursor into memory.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The list is sized to the cursor's row count; an empty table yields an empty
                    // list, never null.
                    final List<FailedMessageEntity> rows = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are found by name with getColumnIndexOrThrow, which throws if
                        // one is missing, so the column order of SELECT * does not matter. The
                        // arguments must follow the FailedMessageEntity constructor order.
                        rows.add(new FailedMessageEntity(
                                cursor.getString(cursor.getColumnIndexOrThrow("message")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("clientId")),
                                cursor.getString(cursor.getColumnIndexOrThrow("conversationId")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("version")),
                                cursor.getString(cursor.getColumnIndexOrThrow("message_type")),
                                cursor.getString(cursor.getColumnIndexOrThrow("messageId")),
                                cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                                cursor.getString(cursor.getColumnIndexOrThrow("replyMessage")),
                                cursor.getString(cursor.getColumnIndexOrThrow("sendMessageClientInfo"))));
                    }
                    return rows;
                } finally {
                    // Runs even when reading throws: the cursor is closed first, then the pooled
                    // query is handed back.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
