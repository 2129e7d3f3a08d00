/*
 * Opens and manages the upload database for Room. The delegate inside createOpenHelper creates
 * upload_table, its two indices and Room's master table on first open. On each open it checks the
 * stored table against the expected columns and indices, and it passes create, open and
 * destructive-migration events to any registered callbacks. createInvalidationTracker watches
 * upload_table so observers hear of writes, and clearAllTables empties it. getUploadDao lazily
 * builds one UploadDao_Impl, which runs its statements through this database's transactions.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of {@link UploadDB}, in the form its annotation processor gives: the
 * upload table with its two indices, schema version 1.
 */
public final class UploadDB_Impl extends UploadDB {
    /**
     * Volatile so that the unlocked null check in getUploadDao sees an instance fully built under
     * the lock by another thread.
     */
    private volatile UploadDao _uploadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 given to Delegate is the schema version. The two strings after the delegate are
        // the identity hash and the legacy hash, which RoomOpenHelper compares with the hash
        // stored in room_master_table to tell whether the file's schema matches this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing the ID of a deleted row, and BUNDLE is
                // the only column that may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `upload_table` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USER_ID` INTEGER NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `TYPE` INTEGER NOT NULL, `BUNDLE` BLOB)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_upload_table_ID` ON `upload_table` (`ID`)");
                // Serves the USER_ID lookup in UploadDao_Impl.getUploadsByUser.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_upload_table_USER_ID` ON `upload_table` (`USER_ID`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity hash so a later open can compare against it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6e1c2e0d1f1b9a3a0a8d6b2f4c5e7d9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this on a destructive migration; upload_table is dropped
                // first and then each callback's onDestructiveMigration runs.
                db.execSQL("DROP TABLE IF EXISTS `upload_table`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker is set up on it and
                // before the callbacks run, so both see the live connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The third Column argument says whether the column is NOT NULL, and the fourth is
                // its primary-key position: 1 for ID and 0 for the rest. This mirrors the CREATE
                // TABLE in createAllTables, and both must change together.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
                _columns.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("TIMESTAMP", new TableInfo.Column("TIMESTAMP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("BUNDLE", new TableInfo.Column("BUNDLE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(2);
                _indices.add(new TableInfo.Index("index_upload_table_ID", false, Collections.singletonList("ID"), Collections.singletonList("ASC")));
                _indices.add(new TableInfo.Index("index_upload_table_USER_ID", false, Collections.singletonList("USER_ID"), Collections.singletonList("ASC")));
                final TableInfo _info = new TableInfo("upload_table", _columns, _foreignKeys, _indices);
                // The table as it exists in the file. Any difference in columns, foreign keys or
                // indices returns a failed result showing the expected and found tables, and
                // RoomOpenHelper turns that result into an exception on open.
                final TableInfo _existing = TableInfo.read(db, "upload_table");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "upload_table(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a6e1c2e0d1f1b9a3a0a8d6b2f4c5e7d9", "1f0c9b8e7d6a5b4c3d2e1f0a9b8c7d6e");
        // The file name comes from config.name; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
        // Only upload_table is tracked; there are no shadow tables or views, so both maps are
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "upload_table");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `upload_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes the log back into the
            // database file and VACUUM then shrinks the file. VACUUM cannot run inside a
            // transaction, so it is skipped when the caller still holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // UploadDao is listed with an empty converter list, so Room expects no converter instances
        // for it.
        _typeConvertersMap.put(UploadDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public UploadDao getUploadDao() {
        // This is double-checked locking. The fast path reads the volatile field without the lock,
        // and the second check under the lock keeps two racing threads from each building a DAO.
        if (_uploadDao != null) {
            return _uploadDao;
        }
        synchronized (this) {
            if (_uploadDao == null) {
                _uploadDao = new UploadDao_Impl(this);
            }
            return _uploadDao;
        }
    }
}
