/*
 * Stores tracking events in a SQLite table, one row per event holding its JSON text and a
 * skip-device-id flag. It reads them back in id order, up to a limit, and count gives the row
 * total.
 */
package com.library.zomato.jumbo2

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.DatabaseUtils
import com.library.zomato.jumbo2.structure.CacheEntry
import com.library.zomato.jumbo2.structure.JumboPayload
import org.json.JSONObject

/**
 * The events not yet accepted by the tracking server, in the "cache" table, oldest first.
 */
class JumboCacheManager(context: Context) : SQLiteOpenHelper(context, "jumbo_cache.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE cache (id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT NOT NULL, skip_device_id INTEGER NOT NULL)")
    }

    /**
     * While the version passed to the helper stays 1, this is not called.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insert(payload: JumboPayload) {
        val values = ContentValues()
        values.put("payload", payload.json.toString())
        values.put("skip_device_id", if (payload.skipDeviceId) 1 else 0)
        writableDatabase.insert("cache", null, values)
    }

    fun getCachedEntries(limit: Int): ArrayList<CacheEntry?> {
        val entries = ArrayList<CacheEntry?>()
        // Ordering by the autoincrement id returns the oldest rows first, and the limit caps the
        // batch. For example, with 120 rows and limit 50, the 50 lowest ids come back.
        readableDatabase.query("cache", null, null, null, null, null, "id", limit.toString()).use {
            while (it.moveToNext()) {
                // Columns are read by position in onCreate's order: 0 is id, 1 is payload and 2 is
                // skip_device_id. The flag is stored as 1 or 0, so only 1 reads as true.
                val payload = JumboPayload(JSONObject(it.getString(1)), it.getInt(2) == 1)
                entries.add(CacheEntry(it.getLong(0), payload))
            }
        }
        return entries
    }

    fun count(): Int = DatabaseUtils.queryNumEntries(readableDatabase, "cache").toInt()
}
