/*
 * Room database for the failed_message_entity table. It builds an open helper that creates, drops,
 * validates and opens that table at schema version 3, and sets up the invalidation tracker for it.
 * It reports no type converters or auto-migrations, clears the table on demand and lazily creates
 * one FailedMessageDaoImpl. RoomOpenHelper calls the delegate during open, create and migration,
 * and the delegate forwards to any registered RoomDatabase callbacks. The table definition appears
 * both in createAllTables and in onValidateSchema, and the two must agree.
 */
package com.zomato.chatsdk.repositories.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zomato.chatsdk.repositories.dao.FailedMessageDao;
import com.zomato.chatsdk.repositories.dao.FailedMessageDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MessagesDB_Impl extends MessagesDB {
    /**
     * volatile, so the double-checked locking in getDao publishes a fully built DAO to other
     * threads.
     */
    public volatile FailedMessageDaoImpl failedMessageDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 3. The first hash passed below must match the one written into
        // room_master_table, or Room rejects the existing file on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // messageId is the primary key; only replyMessage and sendMessageClientInfo allow
                // NULL. Any change here must match onValidateSchema() and the insert adapter.
                db.execSQL("CREATE TABLE IF NOT EXISTS `failed_message_entity` (`message` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `version` INTEGER NOT NULL, `message_type` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `replyMessage` TEXT, `sendMessageClientInfo` TEXT, PRIMARY KEY(`messageId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A fixed id with OR REPLACE keeps a single row, overwritten with the identity
                // hash each time the tables are created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0182626ae5c9b89702116ac26edb2f')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Called for destructive migration: the table is dropped, then each registered
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `failed_message_entity`");
                if (MessagesDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = MessagesDB_Impl.this.mCallbacks.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Runs after the tables are created for a new file, and only forwards to the
                // registered callbacks.
                if (MessagesDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = MessagesDB_Impl.this.mCallbacks.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before the tracker and the callbacks run, so each of them
                // sees the opened database.
                MessagesDB_Impl.this.mDatabase = db;
                // Hooks the tracker to this connection so that writes to failed_message_entity can
                // notify observers.
                MessagesDB_Impl.this.internalInitInvalidationTracker(db);
                if (MessagesDB_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = MessagesDB_Impl.this.mCallbacks.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position, default value
                // and origin; messageId alone has position 1, matching PRIMARY KEY(messageId).
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
                _columns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columns.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, 1));
                _columns.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
                _columns.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columns.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, 1));
                _columns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
                _columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columns.put("replyMessage", new TableInfo.Column("replyMessage", "TEXT", false, 0, null, 1));
                _columns.put("sendMessageClientInfo", new TableInfo.Column("sendMessageClientInfo", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFailedMessage = new TableInfo("failed_message_entity", _columns, _foreignKeys, _indices);
                final TableInfo _existingFailedMessage = TableInfo.read(db, "failed_message_entity");
                // TableInfo.read describes the live table. Any difference in columns, keys or
                // indices returns an invalid result whose message lists the expected and found
                // definitions.
                if (!_infoFailedMessage.equals(_existingFailedMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "failed_message_entity(com.zomato.chatsdk.repositories.data.FailedMessageEntity).\n"
                            + " Expected:\n" + _infoFailedMessage + "\n"
                            + " Found:\n" + _existingFailedMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b0182626ae5c9b89702116ac26edb2f", "3214e77c5d9a7b5b444a380d77a4c876");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The helper opens the database named config.name and routes lifecycle events to
        // _openCallback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so observers are invalidated only for
        // failed_message_entity.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "failed_message_entity");
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FailedMessageDao is mapped to an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(FailedMessageDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty: this schema declares no auto-migration specs, and getAutoMigrations below
        // likewise returns none.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        final List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread; the delete, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `failed_message_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM is skipped while an outer transaction is still open, because SQLite
            // cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final FailedMessageDao getDao() {
        // The fast path reads the volatile field without locking; the locked re-check ensures only
        // one FailedMessageDaoImpl is ever created per database.
        if (failedMessageDao != null) {
            return failedMessageDao;
        } else {
            synchronized (this) {
                if(failedMessageDao == null) {
                    failedMessageDao = new FailedMessageDaoImpl(this);
                }
                return failedMessageDao;
            }
        }
    }
}
