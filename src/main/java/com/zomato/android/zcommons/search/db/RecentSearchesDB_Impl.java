/*
 * Room database implementation backed by one RECENTSEARCHES table. createOpenHelper builds the
 * open helper around a RoomOpenHelper whose OpenHelperDelegate creates the tables on a fresh
 * database, checks the on-disk schema, and hands the opened database to the invalidation tracker
 * and the registered callbacks. clearAllTables empties the table inside a transaction and then
 * compacts the file, and only RECENTSEARCHES is tracked for invalidation.
 */
package com.zomato.android.zcommons.search.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation for the single RECENTSEARCHES table. The CREATE statement, the identity hash
 * and the expected schema in onValidateSchema must all agree.
 */
public final class RecentSearchesDB_Impl extends RecentSearchesDB {

    /**
     * RoomOpenHelper calls these methods while opening the database. super(1) declares schema
     * version 1, which Room compares with the version on disk to decide whether migrations run.
     */
    public class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        public OpenHelperDelegate() {
            super(1);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            // Every column except id is NOT NULL. id is an AUTOINCREMENT integer primary key, so
            // an insert that omits it gets a new value, and values from deleted rows are not
            // reused.
            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RECENTSEARCHES` (`Title` TEXT NOT NULL, `Deeplink` TEXT NOT NULL, `CityID` INTEGER NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `PrefixIconCode` TEXT NOT NULL, `TrackingTableName` TEXT NOT NULL, `TrackingPayload` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed id keeps a single row, so rerunning creation overwrites
            // the stored identity hash instead of adding a second row.
            frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34c3d321af5a7e626bbd07eaffdb3741')");
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            // Drops every recent search. Only the table itself is removed, and createAllTables recreates it.
            frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `RECENTSEARCHES`");
            int i = RecentSearchesDB_Impl.VERSION;
            RecentSearchesDB_Impl recentSearchesDB_Impl = RecentSearchesDB_Impl.this;
            List list = recentSearchesDB_Impl.mCallbacks;
            if (list != null) {
                for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                    callback.getClass();
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            int i = RecentSearchesDB_Impl.VERSION;
            RecentSearchesDB_Impl recentSearchesDB_Impl = RecentSearchesDB_Impl.this;
            List list = recentSearchesDB_Impl.mCallbacks;
            if (list != null) {
                for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                    callback.getClass();
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            int i = RecentSearchesDB_Impl.VERSION;
            RecentSearchesDB_Impl recentSearchesDB_Impl = RecentSearchesDB_Impl.this;
            // mDatabase is set and the invalidation tracker initialised before any callback runs,
            // so each callback's onOpen gets a database whose change tracking is already in place.
            recentSearchesDB_Impl.mDatabase = frameworkSQLiteDatabase;
            RecentSearchesDB_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
            List list = recentSearchesDB_Impl.mCallbacks;
            if (list != null) {
                for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                    callback.onOpen(frameworkSQLiteDatabase);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            // FTS sync triggers are dropped before migrations run; createAllTables makes no FTS
            // tables.
            DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
            // Expected schema, column by column. Name, type, NOT NULL flag and primary-key
            // position must match the CREATE TABLE in createAllTables exactly, or validation fails.
            HashMap hashMap = new HashMap(9);
            hashMap.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
            hashMap.put("Deeplink", new TableInfo.Column("Deeplink", "TEXT", true, 0, null, 1));
            hashMap.put("CityID", new TableInfo.Column("CityID", "INTEGER", true, 0, null, 1));
            hashMap.put("UserID", new TableInfo.Column("UserID", "INTEGER", true, 0, null, 1));
            hashMap.put("Timestamp", new TableInfo.Column("Timestamp", "INTEGER", true, 0, null, 1));
            hashMap.put("PrefixIconCode", new TableInfo.Column("PrefixIconCode", "TEXT", true, 0, null, 1));
            hashMap.put("TrackingTableName", new TableInfo.Column("TrackingTableName", "TEXT", true, 0, null, 1));
            hashMap.put("TrackingPayload", new TableInfo.Column("TrackingPayload", "TEXT", true, 0, null, 1));
            // id is the only nullable column and the only key column, at primary-key position 1.
            // The other columns use 0, meaning they are not part of the key.
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            // The two empty sets declare no foreign keys and no indices, so a table on disk with
            // either one does not compare equal.
            TableInfo tableInfo = new TableInfo("RECENTSEARCHES", hashMap, new HashSet(0), new HashSet(0));
            TableInfo a2 = TableInfo.read(frameworkSQLiteDatabase, "RECENTSEARCHES");
            if (tableInfo.equals(a2)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // On a mismatch, the message lists the expected and found schemas. For example, a
            // table on disk lacking TrackingPayload has eight columns against nine expected, and
            // it fails here.
            return new RoomOpenHelper.ValidationResult(false, "RECENTSEARCHES(com.zomato.android.zcommons.search.db.RecentSearches).\n Expected:\n" + tableInfo + "\n Found:\n" + a2);
        }
    }

    public static final int VERSION = 0;

    /** Deletes every recent search, then checkpoints the log and compacts the file when no transaction is open. */
    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed when
        // the database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `RECENTSEARCHES`");
            // Success is marked inside try, so if the DELETE throws, endTransaction rolls back and
            // the rows stay.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction, so the committed delete is written from
            // the write-ahead log into the main file. The returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views, so only RECENTSEARCHES is
        // tracked for observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "RECENTSEARCHES");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash is the identity hash that Room checks against room_master_table on open;
        // the second is the legacy hash Room also accepts.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(), "34c3d321af5a7e626bbd07eaffdb3741", "cdb50252bcf9d64a8fed787db57b1ade");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The configured factory builds the helper, named by the configuration and with
        // roomOpenHelper as its callback, so create, open and migrate events all reach the
        // delegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so any version change depends on migrations or fallback
        // settings given in the database configuration.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // RecentSearchesDao is registered with an empty list, meaning it needs no type converters.
        hashMap.put(RecentSearchesDao.class, Collections.emptyList());
        return hashMap;
    }
}
