/*
 * Checks that UploadDBWrapper.add stores rows for the user id kept in preferences under uid. The
 * rows go into a Room database built with the destructive migration fallback. After each test the
 * database is closed and both it and the preferences are cleared.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upload table that the app opens at start and the upload manager writes through its wrapper. */
@RunWith(RobolectricTestRunner::class)
class UploadTableTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closeDatabase() {
        UploadDBWrapper.database?.close()
        UploadDBWrapper.database = null
        BasePreferencesManager.preferences = null
    }

    @Test
    fun uploadsAddedThroughTheWrapperAreKeptForTheUserInTheDatabaseTheAppBuilds() {
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // add takes no user, so the rows' user id comes from this stored value, 42.
        BasePreferencesManager.putInt(42, "uid")
        UploadDBWrapper.database = Room.databaseBuilder(context, UploadDB::class.java, "UPLOADDB")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

        val first = UploadDBWrapper.add()
        val second = UploadDBWrapper.add()

        // Each add returns the new row's id, which is positive and different for each call.
        assertTrue(first > 0)
        assertNotEquals(first, second)
        val rows = UploadDBWrapper.getAll(42)!!
        // add returns a Long id while uploadId is an Int, hence toInt; the rows come back in
        // insertion order.
        assertEquals(listOf(first.toInt(), second.toInt()), rows.map { it.uploadId })
        assertTrue(rows.all { it.userId == 42 })
    }
}
