/*
 * Drives DownloadCompleteReceiver with download-complete broadcasts against a real
 * shared-preferences store that holds the id of the awaited download. Each share intent its
 * callback receives is collected.
 */
package com.zomato.android.zcommons.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadCompleteReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val shared = ArrayList<Intent>()
    private val receiver = DownloadCompleteReceiver(object : DownloadCompleteReceiver.ShareIntentCallback {
        override fun onShareIntentReady(shareIntent: Intent) {
            shared.add(shareIntent)
        }
    })

    @Before
    fun setUp() {
        // BasePreferencesManager reads and writes through this store; the tests seed the awaited
        // id in it and check it.
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
    }

    @After
    fun unset() {
        // Unset so that no later test runs against this store.
        BasePreferencesManager.preferences = null
    }

    private fun downloadComplete(id: Long) =
        receiver.onReceive(context, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

    @Test
    fun theAwaitedDownloadIsSharedAsAPdfOnce() {
        BasePreferencesManager.putLong("download_manager_id", 42L)

        downloadComplete(42L)
        // A second broadcast for the same id must not share again.
        downloadComplete(42L)

        assertEquals(1, shared.size)
        assertEquals(Intent.ACTION_SEND, shared[0].action)
        assertEquals("application/pdf", shared[0].type)
        // After a match the stored id is overwritten, so the second broadcast for 42 no longer
        // matches.
        assertEquals(-2L, BasePreferencesManager.getLong("download_manager_id", 0L))
    }

    @Test
    fun otherDownloadsAndBroadcastsWithoutAnIdAreIgnored() {
        BasePreferencesManager.putLong("download_manager_id", 42L)

        downloadComplete(7L)
        // This broadcast has no EXTRA_DOWNLOAD_ID at all. Neither it nor id 7 matches 42, so
        // nothing is shared and the stored id stays.
        receiver.onReceive(context, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        assertEquals(0, shared.size)
        assertEquals(42L, BasePreferencesManager.getLong("download_manager_id", 0L))
    }
}
