/*
 * Implements SSIDLocationDao directly on a RoomDatabase, using hand-written SQL against
 * SSIDLocationTable. Each write runs through CoroutinesRoom.execute inside an explicit
 * begin/commit/end transaction. The location object is stored as JSON text through the converter's
 * Gson instance and parsed back on every read. Each read acquires a RoomSQLiteQuery, reads the
 * cursor by column index and releases both the cursor and the query in finally blocks. insertAll
 * relies on SSIDLocationDeleteAdapter to bind each entity's ssid into a reused statement.
 */
package com.zomato.android.locationkit.fetcher.ssid

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

internal class SSIDLocationDaoImpl(private val database: RoomDatabase) : SSIDLocationDao {

    /**
     * Only its gson instance is used here: to serialize LocationData on insert and to parse it
     * back in getAll and findBySsid.
     */
    private val converter = SSIDLocationTypeConverter()

    /**
     * With INSERT OR REPLACE, a row that clashes on a unique or primary key is replaced rather
     * than making the insert fail.
     */
    private val insertAdapter = object : EntityInsertionAdapter<SSIDLocationEntity>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `SSIDLocationTable` (`ssid`,`ZomatoLocation`) VALUES (?,?)"
        }

        // Bind indexes are 1-based: index 1 is the ssid, which becomes SQL NULL when absent, and
        // index 2 is the location JSON.
        override fun bind(statement: SupportSQLiteStatement, value: SSIDLocationEntity) {
            val ssid = value.ssid

            if (ssid == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, ssid)
            }

            // A null location still binds a string, because Gson turns null into the text null
            // rather than SQL NULL.
            val _value = converter.gson.toJson(value.location)
            statement.bindString(2, _value)
        }
    }

    private val deleteAdapter = SSIDLocationDeleteAdapter(database)

    override suspend fun insertAll(entities: List<SSIDLocationEntity?>?) {
        // The true flag tells Room this is a write run in a transaction context.
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()

                try {
                    // Removes every given entity by its ssid
                    val statement = deleteAdapter.acquire()
                    try {
                        // A null list and null entries are skipped, so empty input commits an
                        // empty transaction. The one compiled statement is rebound and rerun for
                        // each entity.
                        for (entity in entities.orEmpty().filterNotNull()) {
                            deleteAdapter.bind(statement, entity)
                            statement.executeUpdateDelete()
                        }
                    } finally {
                        // The statement goes back to the adapter even if a delete throws.
                        // endTransaction then rolls back because setTransactionSuccessful was
                        // never reached.
                        deleteAdapter.release(statement)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    override suspend fun insert(entity: SSIDLocationEntity): Void? {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()

                try {
                    insertAdapter.insert(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
        // The result is always null; a failure shows only as an exception thrown from execute.
        return null
    }

    override suspend fun getAll() : List<SSIDLocationEntity> {
        // The query takes no bind arguments and is released in the finally block of call, not
        // here.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM SSIDLocationTable", 0)
        // false means no transaction is opened, and the CancellationSignal lets coroutine
        // cancellation abort the running query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), object : Callable<List<SSIDLocationEntity>> {
            override fun call(): List<SSIDLocationEntity> {
                val cursor = query(database, statement, false, null)

                try {
                    val columnSSID = getColumnIndexOrThrow(cursor, "ssid")
                    val columnLocation = getColumnIndexOrThrow(cursor, "ZomatoLocation")
                    // Sized from the row count so the list does not have to grow while rows are
                    // added.
                    val _result = ArrayList<SSIDLocationEntity>(cursor.count)
                    while (cursor.moveToNext()) {

                        val ssidEntity = if (cursor.isNull(columnSSID)) null else cursor.getString(
                            columnSSID)
                        val locationDataEntity = if (cursor.isNull(columnLocation)) null else cursor.getString(
                            columnLocation)

                        _result.add(SSIDLocationEntity(ssidEntity, locationDataEntity?.let {
                            // If the stored text fails to parse as LocationData, the location
                            // becomes null instead of failing the read. A bad row still yields an
                            // entity that keeps its ssid.
                            val location: SSIDLocationEntity.LocationData? = try {
                                converter.gson.fromJson(
                                    it,
                                    SSIDLocationEntity.LocationData::class.java
                                )
                            } catch (e: Exception) {
                                null
                            }
                            location
                        }))
                    }

                    return _result
                } finally {
                    cursor.close()
                    statement.release()
                }
            }
        })
    }

    override suspend fun findBySsid(ssid: String): SSIDLocationEntity? {
        // One bind argument, filled with the given ssid before the query runs.
        val statement = RoomSQLiteQuery.acquire("Select * From SSIDLocationTable WHERE ssid = ?", 1)

        if (ssid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, ssid)
        }

       return CoroutinesRoom.execute(database, false, CancellationSignal(), object : Callable<SSIDLocationEntity?> {
            override fun call(): SSIDLocationEntity? {
                val cursor = query(database, statement, false, null)
                try {
                    val columnSSID = getColumnIndexOrThrow(cursor, "ssid")
                    val columnLocation = getColumnIndexOrThrow(cursor, "ZomatoLocation")
                    // Only the first matching row is read. No match returns null, and the cursor
                    // and query are still released.
                    return if (cursor.moveToFirst()) {

                        val ssidEntity = if (cursor.isNull(columnSSID)) null else cursor.getString(
                            columnSSID)
                        val locationDataEntity = if (cursor.isNull(columnLocation)) null else cursor.getString(
                            columnLocation
                        )

                         SSIDLocationEntity(ssidEntity, locationDataEntity?.let {

                            val location : SSIDLocationEntity.LocationData? = try {
                                converter.gson.fromJson(
                                    it,
                                    SSIDLocationEntity.LocationData::class.java
                                )
                            } catch (e: Exception) {
                                null
                            }
                            location

                        })
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    statement.release()
                }
            }
        })
    }

}
