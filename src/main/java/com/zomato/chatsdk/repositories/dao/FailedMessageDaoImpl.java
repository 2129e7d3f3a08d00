package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.sqlite.db.g_2;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method wraps its work in a Callable handed with the continuation to e_2.b and returns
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
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // f() sits in finally, so it always follows c() even if the insert throws; r() is
                // reached only when the insert succeeds.
                database.c();
                try {
                    insertAdapter.f(message);
                    database.r();
                    return Unit.a;
                } finally {
                    database.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByMessageId(final String messageId,
                                          Continuation<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final g_2 stmt = deleteByMessageIdStatement.a();
                // A null id binds SQL NULL, and messageId == NULL never matches, so nothing is
                // deleted.
                if (messageId == null) {
                    stmt.g1(1);
                } else {
                    stmt.F0(1, messageId);
                }
                // The statement is taken before c() and handed back in the outer finally, so
                // d(stmt) runs even when the inner block throws.
                try {
                    database.c();
                    try {
                        stmt.E();
                        database.r();
                        return Unit.a;
                    } finally {
                        database.f();
                    }
                } finally {
                    deleteByMessageIdStatement.d(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No parameters to bind; the statement deletes every row.
                final g_2 stmt = deleteAllStatement.a();
                try {
                    database.c();
                    try {
                        stmt.E();
                        database.r();
                        return Unit.a;
                    } finally {
                        database.f();
                    }
                } finally {
                    deleteAllStatement.d(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOlderThan(final long cutoffTimestamp,
                                        Continuation<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final g_2 stmt = deleteOlderThanStatement.a();
                // Rows strictly below the cutoff are deleted; a row equal to it stays.
                stmt.Q0(1, cutoffTimestamp);
                try {
                    database.c();
                    try {
                        stmt.E();
                        database.r();
                        return Unit.a;
                    } finally {
                        database.f();
                    }
                } finally {
                    deleteOlderThanStatement.d(stmt);
                }
            }
        }, continuation);
    }
}
