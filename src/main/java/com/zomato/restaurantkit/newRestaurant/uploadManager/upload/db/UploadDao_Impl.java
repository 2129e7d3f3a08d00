/*
 * Reads and writes upload records in upload_table for UploadDB. Insert, update and delete each run
 * the prepared statement of an adapter built in the constructor, inside their own transaction on
 * the shared RoomDatabase. getUploadsByUser maps the cursor rows for one user back into
 * UploadEntity objects. Insert and update both bind the five columns through bindAll, so the
 * column order in their SQL and in bindAll must stay in step.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Room's implementation of {@link UploadDao}, in the form its annotation processor gives.
 */
public final class UploadDao_Impl implements UploadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UploadEntity> __insertionAdapterOfUploadEntity;

    private final EntityDeletionOrUpdateAdapter<UploadEntity> __deletionAdapterOfUploadEntity;

    private final EntityDeletionOrUpdateAdapter<UploadEntity> __updateAdapterOfUploadEntity;

    public UploadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an uploadId of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT ID. For example, a new entity with ID 0 inserted after rows 1 to 3
                // gets 4. A non-zero ID that already exists breaks the primary key, and OR ABORT
                // makes the insert throw.
                return "INSERT OR ABORT INTO `upload_table` (`ID`,`USER_ID`,`TIMESTAMP`,`TYPE`,`BUNDLE`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UploadEntity entity) {
                bindAll(statement, entity);
            }
        };
        this.__deletionAdapterOfUploadEntity = new EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `upload_table` WHERE `ID` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UploadEntity entity) {
                // A row is matched by ID only and the entity's other fields are ignored; if no row
                // has that ID, nothing is deleted and no error is raised.
                statement.bindLong(1, entity.getUploadId());
            }
        };
        this.__updateAdapterOfUploadEntity = new EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `upload_table` SET `ID` = ?,`USER_ID` = ?,`TIMESTAMP` = ?,`TYPE` = ?,`BUNDLE` = ? WHERE `ID` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UploadEntity entity) {
                bindAll(statement, entity);
                // Parameter 6 finds the row by the same ID that parameter 1 writes, so the ID
                // column keeps its value. If no row has that ID, nothing is updated and no error
                // is raised.
                statement.bindLong(6, entity.getUploadId());
            }
        };
    }

    /**
     * Parameters 1 to 5 follow the column order of the insert and update SQL, and a null bundle is
     * bound as NULL.
     */
    private static void bindAll(SupportSQLiteStatement statement, UploadEntity entity) {
        statement.bindLong(1, entity.getUploadId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getTimeStamp());
        statement.bindLong(4, entity.getType());
        if (entity.getBundle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, entity.getBundle());
        }
    }

    @Override
    public long insertUpload(UploadEntity upload) {
        // Room's blocking DAO calls throw here when made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The result is the new row's ID. If the insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the insert back.
            long _result = __insertionAdapterOfUploadEntity.insertAndReturnId(upload);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUpload(UploadEntity upload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle's count of changed rows is discarded, so callers cannot tell whether a row
            // matched.
            __updateAdapterOfUploadEntity.handle(upload);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUpload(UploadEntity upload) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUploadEntity.handle(upload);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<UploadEntity> getUploadsByUser(int userId) {
        // The statement is taken from Room's pool with one argument slot and must go back through
        // release, which the finally block does even when mapping throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from upload_table where USER_ID = ?", 1);
        _statement.bindLong(1, userId);
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            final int _cursorIndexOfBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "BUNDLE");
            // The list is sized from the row count. A user with no rows gets an empty list, never
            // null.
            final ArrayList<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final byte[] _bundle = _cursor.isNull(_cursorIndexOfBundle) ? null : _cursor.getBlob(_cursorIndexOfBundle);
                _result.add(new UploadEntity(_cursor.getInt(_cursorIndexOfUploadId), _cursor.getInt(_cursorIndexOfUserId),
                        _cursor.getLong(_cursorIndexOfTimeStamp), _cursor.getInt(_cursorIndexOfType), _bundle));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
