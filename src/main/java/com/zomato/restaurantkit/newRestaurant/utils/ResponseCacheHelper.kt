/*
 * Caches responses in a SQLite database named RESPONSECACHE, with one row per url because Url is
 * the primary key. getResponse reads a row back into a SexyResponseQuery. insertResponse and
 * updateResponse write all six fields through the shared values mapping, and deleteResponses
 * removes every row with a given ResId.
 */
package com.zomato.restaurantkit.newRestaurant.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The response cache: a SQLite table RESPONSECACHE of responses kept by url.
 */
class ResponseCacheHelper(context: Context) : SQLiteOpenHelper(context, "RESPONSECACHE", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE RESPONSECACHE (Url TEXT PRIMARY KEY, Type TEXT, Expiry INTEGER, " +
                "Timestamp INTEGER, ResId INTEGER, Response BLOB)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any change of version drops every cached row and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS RESPONSECACHE")
        onCreate(db)
    }

    /** The row kept for [url], or null when there is none. */
    fun getResponse(url: String): SexyResponseQuery? {
        // The cursor's column indices follow this projection's order, and use closes the cursor
        // even on an early return.
        readableDatabase.query(
            "RESPONSECACHE", arrayOf("Url", "Type", "Expiry", "Timestamp", "ResId", "Response"),
            "Url = ?", arrayOf(url), null, null, null
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return SexyResponseQuery(
                cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                cursor.getLong(4), cursor.getBlob(5)
            )
        }
    }

    /**
     * Returns the new row ID, or -1 when the insert fails, as it does for a url that is already
     * stored.
     */
    fun insertResponse(query: SexyResponseQuery): Long =
        writableDatabase.insert("RESPONSECACHE", null, values(query))

    /**
     * Returns the number of rows changed, which is 0 when the url is not stored.
     */
    fun updateResponse(query: SexyResponseQuery): Int =
        writableDatabase.update("RESPONSECACHE", values(query), "Url = ?", arrayOf(query.url))

    /**
     * The id is passed as a string argument, and SQLite compares it with the INTEGER ResId column
     * as a number. Returns the number of rows deleted.
     */
    fun deleteResponses(resId: Int): Int =
        writableDatabase.delete("RESPONSECACHE", "ResId = ?", arrayOf(resId.toString()))

    private fun values(query: SexyResponseQuery) = ContentValues().apply {
        put("Url", query.url)
        put("Type", query.type)
        put("Expiry", query.expiry)
        put("Timestamp", query.timestamp)
        put("ResId", query.resId)
        put("Response", query.response)
    }
}
