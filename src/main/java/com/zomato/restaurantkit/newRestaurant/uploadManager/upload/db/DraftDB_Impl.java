/*
 * Opens and checks the draft database for Room: it creates the draft table on first open,
 * validates its columns against the entity on each open and hands out one shared DAO. Room calls
 * createOpenHelper and createInvalidationTracker while it builds the database. The open helper's
 * delegate then creates, validates or drops the table as the version and identity hash dictate,
 * and onOpen wires the invalidation tracker to the opened database. clearAllTables empties the
 * table off the main thread.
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
 * Room's implementation of {@link DraftDB}, in the form its annotation processor gives: the
 * draft table keyed by draft, author and experience, schema version 1.
 */
public final class DraftDB_Impl extends DraftDB {
    /**
     * Volatile, so the double-checked lazy creation in getDraftDao publishes a fully built DAO to
     * other threads.
     */
    private volatile DraftDao _draftDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) is the schema version. A database on disk at another version goes through
        // migrations, or through dropAllTables when a destructive fallback is allowed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The key spans ID, AUTHOR_ID and REVIEW_TYPES, so the same draft ID can hold
                // separate rows for different authors or review types. No two rows can share all
                // three values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `draft_table_v3` (`ID` INTEGER NOT NULL, `REV_ID` INTEGER NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NAME` TEXT, `REVIEW_UUID` TEXT, `TEXT` TEXT, `RATING` REAL NOT NULL, `LOCALITY` TEXT, `COLOR` TEXT, `RESTAURANT_CITY_ID` INTEGER NOT NULL, `SELECTED_PHOTO` TEXT, `REVIEW_USER_TAGS` TEXT, `WITH_USER_TAGS` TEXT, `RES_THUMB_URL` TEXT, `AUTHOR_ID` INTEGER NOT NULL, `REVIEW_TAGS` TEXT, `REVIEW_TYPES` TEXT NOT NULL, PRIMARY KEY(`ID`, `AUTHOR_ID`, `REVIEW_TYPES`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this row on later opens and compares it with the identity hash given
                // to RoomOpenHelper; INSERT OR REPLACE keeps a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0e4c7f2d9a1e3b6c8d0f2a4b6c8e01')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room falls back to a destructive migration. All drafts are lost, and
                // each registered callback is told after the drop.
                db.execSQL("DROP TABLE IF EXISTS `draft_table_v3`");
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
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so callbacks see a tracker ready for the opened database.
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Key positions 1, 2 and 3 for ID, AUTHOR_ID and REVIEW_TYPES match the CREATE
                // statement's key order. A position of 0 marks a column outside the key, and the
                // boolean means NOT NULL.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(17);
                _columns.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("REV_ID", new TableInfo.Column("REV_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("TIMESTAMP", new TableInfo.Column("TIMESTAMP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("REVIEW_UUID", new TableInfo.Column("REVIEW_UUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("TEXT", new TableInfo.Column("TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("RATING", new TableInfo.Column("RATING", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("LOCALITY", new TableInfo.Column("LOCALITY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("COLOR", new TableInfo.Column("COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("RESTAURANT_CITY_ID", new TableInfo.Column("RESTAURANT_CITY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("SELECTED_PHOTO", new TableInfo.Column("SELECTED_PHOTO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("REVIEW_USER_TAGS", new TableInfo.Column("REVIEW_USER_TAGS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("WITH_USER_TAGS", new TableInfo.Column("WITH_USER_TAGS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("RES_THUMB_URL", new TableInfo.Column("RES_THUMB_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("AUTHOR_ID", new TableInfo.Column("AUTHOR_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("REVIEW_TAGS", new TableInfo.Column("REVIEW_TAGS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("REVIEW_TYPES", new TableInfo.Column("REVIEW_TYPES", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("draft_table_v3", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(db, "draft_table_v3");
                // Any difference in a column's type, nullability or key position, or any extra or
                // missing column, fails validation. Room then refuses to open the database and
                // reports both table descriptions.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "draft_table_v3(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b0e4c7f2d9a1e3b6c8d0f2a4b6c8e01", "1f0c9b8e7d6a5b4c3d2e1f0a9b8c7d6e");
        // A null config.name gives an in-memory database; otherwise the database lives in the file
        // of that name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so only draft_table_v3 is tracked, and
        // observers of queries on it are told after writes commit.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "draft_table_v3");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `draft_table_v3`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends, even when the delete
            // failed. VACUUM is skipped inside an outer transaction because SQLite cannot vacuum
            // within one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DraftDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(DraftDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DraftDao getDraftDao() {
        // Once the DAO exists it is returned without locking; the second check under the lock
        // stops two threads from each building one.
        if (_draftDao != null) {
            return _draftDao;
        }
        synchronized (this) {
            if (_draftDao == null) {
                _draftDao = new DraftDaoImpl(this);
            }
            return _draftDao;
        }
    }
}
