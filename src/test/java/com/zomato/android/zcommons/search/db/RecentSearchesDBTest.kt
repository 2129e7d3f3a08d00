/*
 * Builds an in-memory Room database, writes one row straight into RECENTSEARCHES with raw SQL,
 * counts the rows, clears every table and counts again.
 */
package com.zomato.android.zcommons.search.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recent searches database opens on its schema, keeps a search and clears it. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesDBTest {

    @Test
    fun aStoredSearchIsKeptUntilTheTablesAreCleared() {
        // In memory, so nothing outlives the test. Main-thread queries are allowed because
        // Robolectric runs the test body on the main thread, where clearAllTables would otherwise
        // refuse to run.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RecentSearchesDB::class.java)
            .allowMainThreadQueries()
            .build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL(
            "INSERT INTO RECENTSEARCHES (Title, Deeplink, CityID, UserID, Timestamp, PrefixIconCode, TrackingTableName, TrackingPayload) " +
                "VALUES ('pizza', 'zomato://search', 1, 2, 3, 'e900', 'table', '{}')"
        )
        // A lambda, so the same query runs again after the clear. use closes the cursor, and
        // moveToFirst puts it on the single COUNT(*) row before column 0 is read.
        val count = { sql.query("SELECT COUNT(*) FROM RECENTSEARCHES").use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(1, count())

        db.clearAllTables()

        assertEquals(0, count())
        db.close()
    }
}
