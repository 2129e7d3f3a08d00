package com.zomato.android.locationkit.fetcher.ssid

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Room DAO for SSIDLocationTable. The location is kept as Gson JSON text in the ZomatoLocation
 * column and parsed back on every read.
 */
class SSIDLocationDaoImpl(private val database: RoomDatabase) : SSIDLocationDao {

    private val converter = SSIDLocationTypeConverter()

    private val insertAdapter = object : EntityInsertionAdapter<SSIDLocationEntity>(database) {
        override fun createQuery(): String {
            // OR REPLACE means a row that clashes with an existing one replaces it instead of
            // making the insert fail.
            return "INSERT OR REPLACE INTO `SSIDLocationTable` (`ssid`,`ZomatoLocation`) VALUES (?,?)"
        }

        // Positions are 1-based and follow the column order in createQuery: ssid first, then
        // ZomatoLocation.
        override fun bind(statement: SupportSQLiteStatement, value: SSIDLocationEntity) {
            val ssid = value.ssid

            if (ssid == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, ssid)
            }

            // Always bound as text. Gson writes a null location as the string "null", so this path
            // never stores SQL NULL.
            val _value = converter.gson.toJson(value.location)
            statement.bindString(2, _value)
        }
    }

    private val deleteAdapter = SSIDLocationDeleteAdapter(database)

    override suspend fun insertAll(entities: List<SSIDLocationEntity>) {
        CoroutinesRoom.b(database, object : Callable<Unit> {
            override fun call() {
                database.c()

                try {
                    // Removes every given entity by its ssid
                    val statement = deleteAdapter.acquire()
                    try {
                        // One compiled statement is rebound and run once per entity. An empty list
                        // runs nothing.
                        for (entity in entities) {
                            deleteAdapter.bind(statement, entity)
                            statement.E()
                        }
                    } finally {
                        // Released in finally so the statement is handed back even when a bind or
                        // run throws.
                        deleteAdapter.release(statement)
                    }
                    database.r()
                } finally {
                    database.f()
                }
            }
        })
    }

    override suspend fun insert(entity: SSIDLocationEntity) {
        CoroutinesRoom.b(database, object : Callable<Unit> {
            override fun call() {
                database.c()

                try {
                    insertAdapter.f(entity)
                    database.r()
                } finally {
                    database.f()
                }
            }
        })
    }

    override suspend fun getAll() : List<SSIDLocationEntity> {
        // No placeholders, so zero bind arguments.
        val statement = RoomSQLiteQuery.d(0, "SELECT * FROM SSIDLocationTable")
        return CoroutinesRoom.a(database, CancellationSignal(), object : Callable<List<SSIDLocationEntity>> {
            override fun call(): List<SSIDLocationEntity> {
                val cursor = DBUtil.b(database, statement)

                try {
                    val columnSSID = CursorUtil.a(cursor, "ssid")
                    val columnLocation = CursorUtil.a(cursor, "ZomatoLocation")
                    // Presized to the row count, so the list never grows while rows are read.
                    val _result = ArrayList<SSIDLocationEntity>(cursor.count)
                    while (cursor.moveToNext()) {

                        // A NULL ssid becomes a null field. The row is still returned, not
                        // skipped.
                        val ssidEntity = if (cursor.isNull(columnSSID)) null else cursor.getString(
                            columnSSID)
                        val locationDataEntity = if (cursor.isNull(columnLocation)) null else cursor.getString(
                            columnLocation)

                        _result.add(SSIDLocationEntity(ssidEntity, locationDataEntity?.let {
                            // Unparseable JSON yields a null location for that row instead of
                            // failing the whole read.
                            val location: SSIDLocationEntity.LocationData? = try {
                                converter.gson.h(
                                    SSIDLocationEntity.LocationData::class.java,
                                    it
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
                    statement.f()
                }
            }
        })
    }

    override suspend fun findBySsid(ssid: String?): SSIDLocationEntity? {
        // In SQL, ssid = NULL never matches, so a null ssid always produces no row and a null
        // result.
        val statement = RoomSQLiteQuery.d(1, "Select * From SSIDLocationTable WHERE ssid = ?")

        if (ssid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, ssid)
        }

       return CoroutinesRoom.a(database, CancellationSignal(), object : Callable<SSIDLocationEntity?> {
            override fun call(): SSIDLocationEntity? {
                val cursor = DBUtil.b(database, statement)
                try {
                    val columnSSID = CursorUtil.a(cursor, "ssid")
                    val columnLocation = CursorUtil.a(cursor, "ZomatoLocation")
                    // Only the first matching row is used. With no match the result is null.
                    return if (cursor.moveToFirst()) {

                        val ssidEntity = if (cursor.isNull(columnSSID)) null else cursor.getString(
                            columnSSID)
                        val locationDataEntity = if (cursor.isNull(columnLocation)) null else cursor.getString(
                            columnLocation
                        )

                         SSIDLocationEntity(ssidEntity, locationDataEntity?.let {

                            val location : SSIDLocationEntity.LocationData? = try {
                                converter.gson.h(
                                    SSIDLocationEntity.LocationData::class.java,
                                    it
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
                    statement.f()
                }
            }
        })
    }

}
