package com.zomato.chatsdk.repositories.db;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.q;
import androidx.sqlite.db.d_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.zomato.chatsdk.repositories.dao.FailedMessageDao;
import com.zomato.chatsdk.repositories.dao.FailedMessageDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MessagesDB_Impl extends MessagesDB {
    /**
     * volatile so the double-checked init in getDao publishes a fully built instance to other
     * threads.
     */
    public volatile FailedMessageDaoImpl failedMessageDao;

    @Override
    public final d_2 e(f_2 config) {
        final q _openCallback = new q(config, new q.b_2(3) {
            @Override
            public final void a(FrameworkSQLiteDatabase db) {
                // messageId is the primary key; only replyMessage and sendMessageClientInfo allow
                // NULL. Any change here must match g() and the insert adapter.
                db.B("CREATE TABLE IF NOT EXISTS `failed_message_entity` (`message` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `version` INTEGER NOT NULL, `message_type` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `replyMessage` TEXT, `sendMessageClientInfo` TEXT, PRIMARY KEY(`messageId`))");
                db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first string passed at the end of the
                // constructor call.
                db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0182626ae5c9b89702116ac26edb2f')");
            }

            @Override
            public final void b(FrameworkSQLiteDatabase db) {
                // Dropping the table discards every stored failed message.
                db.B("DROP TABLE IF EXISTS `failed_message_entity`");
                if (MessagesDB_Impl.this.g != null) {
                    // Each registered callback is only null-checked here; a null entry throws
                    // NullPointerException.
                    for (int i = 0, _size = MessagesDB_Impl.this.g.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void c(FrameworkSQLiteDatabase db) {
                if (MessagesDB_Impl.this.g != null) {
                    for (int i = 0, _size = MessagesDB_Impl.this.g.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.g.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void d(FrameworkSQLiteDatabase db) {
                // Field a is assigned before n(db) and the callbacks run, so each of them sees the
                // opened database.
                MessagesDB_Impl.this.a = db;
                MessagesDB_Impl.this.n(db);
                if (MessagesDB_Impl.this.g != null) {
                    for (int i = 0, _size = MessagesDB_Impl.this.g.size(); i < _size; i++) {
                        ((RoomDatabase.Callback) MessagesDB_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override
            public final void e(FrameworkSQLiteDatabase db) {
            }

            @Override
            public final void f(FrameworkSQLiteDatabase db) {
                androidx.room.util.b_2.a(db);
            }

            @Override
            public final q.c_2 g(FrameworkSQLiteDatabase db) {
                // The third argument mirrors NOT NULL in the CREATE statement and the fourth is 1
                // only for the primary key messageId; both must change along with that statement.
                final HashMap<String, androidx.room.util.c_2.a_2> _columns = new HashMap<String, androidx.room.util.c_2.a_2>(10);
                _columns.put("message", new androidx.room.util.c_2.a_2("message", "TEXT", true, 0, null, 1));
                _columns.put("clientId", new androidx.room.util.c_2.a_2("clientId", "INTEGER", true, 0, null, 1));
                _columns.put("conversationId", new androidx.room.util.c_2.a_2("conversationId", "TEXT", true, 0, null, 1));
                _columns.put("version", new androidx.room.util.c_2.a_2("version", "INTEGER", true, 0, null, 1));
                _columns.put("message_type", new androidx.room.util.c_2.a_2("message_type", "TEXT", true, 0, null, 1));
                _columns.put("messageId", new androidx.room.util.c_2.a_2("messageId", "TEXT", true, 1, null, 1));
                _columns.put("userId", new androidx.room.util.c_2.a_2("userId", "TEXT", true, 0, null, 1));
                _columns.put("timestamp", new androidx.room.util.c_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columns.put("replyMessage", new androidx.room.util.c_2.a_2("replyMessage", "TEXT", false, 0, null, 1));
                _columns.put("sendMessageClientInfo", new androidx.room.util.c_2.a_2("sendMessageClientInfo", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.c_2.c_3> _foreignKeys = new HashSet<androidx.room.util.c_2.c_3>(0);
                final HashSet<androidx.room.util.c_2.e_2> _indices = new HashSet<androidx.room.util.c_2.e_2>(0);
                final androidx.room.util.c_2 _infoFailedMessage = new androidx.room.util.c_2("failed_message_entity", _columns, _foreignKeys, _indices);
                final androidx.room.util.c_2 _existingFailedMessage = androidx.room.util.c_2.a(db, "failed_message_entity");
                // Any difference from the live table gives false, with the expected and found
                // layouts in the message.
                if (!_infoFailedMessage.equals(_existingFailedMessage)) {
                    return new q.c_2(false, "failed_message_entity(com.zomato.chatsdk.repositories.data.FailedMessageEntity).\n"
                            + " Expected:\n" + _infoFailedMessage + "\n"
                            + " Found:\n" + _existingFailedMessage);
                }
                return new q.c_2(true, null);
            }
        }, "5b0182626ae5c9b89702116ac26edb2f", "3214e77c5d9a7b5b444a380d77a4c876");
        // The open callback built above is passed through the builder; name and context come from
        // config.
        final d_2.b_2.a_2 _sqliteConfigBuilder = d_2.b_2.a(config.a);
        _sqliteConfigBuilder.b = config.b;
        _sqliteConfigBuilder.c = _openCallback;
        final d_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public final k_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only failed_message_entity is tracked; no shadow or view tables exist.
        return new k_2(this, _shadowTablesMap, _viewTables, "failed_message_entity");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FailedMessageDao needs no type converters.
        _typeConvertersMap.put(FailedMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<Object>> i() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List g(
            LinkedHashMap map) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final FailedMessageDao getDao() {
        // The unlocked read skips the lock once the DAO exists; the locked re-check stops two
        // threads from each building one.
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
