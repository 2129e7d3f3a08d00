/*
 * Builds ChatGenericMediaView under a Material Components theme with a test interaction that
 * records what the view asks of it. One test drives toggleDownload for a document through three
 * taps, with resolveText standing in for a file already on the device. The other rebinds one view
 * with setData and checks when it is shown.
 */
package com.zomato.chatsdk

import android.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMediaTileTest {

    @Test
    fun aDownloadStartsOnceAndAKnownFileCancelsInstead() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ChatUiKit.application = ApplicationProvider.getApplicationContext()
        // Each interaction call is logged as text, so order and arguments are compared in one
        // assert.
        val calls = mutableListOf<String>()
        // Returned by resolveText; null means no local copy is known.
        var downloaded: String? = null
        val interaction = object : ChatGenericMediaView.GenericMediaInteraction {
            override fun openMedia(mediaType: MediaType, path: String, index: String, imageView: ZRoundedImageView?, key: String?) {}
            override fun cancelDownload(key: String) { calls += "cancel $key" }
            override fun sendAction(index: String, path: String, key: String) { calls += "send $index $path $key" }
            // No selection: no key and false.
            override fun resolveSelection(keyPathProvider: KeyPathProvider, defaultKey: String): Pair<String?, Boolean> = null to false
            override fun resolveText(keyPath: String): String? = downloaded
        }
        // Material widgets need a Material Components theme to inflate, so the application context
        // is wrapped in one.
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = ChatGenericMediaView(context, interaction = interaction)
        // Not downloading, and with resolveText giving null there is no local file, so the first
        // toggle should start a download.
        view.data = ChatGenericMediaData("1", MediaType.DOCUMENT, fileName = "bill.pdf", isDownloading = false, path = "/f/bill.pdf", key = "k1")

        view.toggleDownload()
        // The second toggle logs nothing: no second send and no cancel.
        view.toggleDownload()
        assertEquals(listOf("send 1 /f/bill.pdf k1"), calls)

        // Reset to not downloading, so the next toggle is judged afresh.
        view.data?.isDownloading = false
        // Now resolveText reports a local copy, so the toggle cancels for key k1 instead of
        // sending.
        downloaded = "/local/bill.pdf"
        view.toggleDownload()
        assertEquals("cancel k1", calls.last())
    }

    @Test
    fun aTileLeftEmptyShowsTheDocumentItIsBoundToNext() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ChatUiKit.application = ApplicationProvider.getApplicationContext()
        val interaction = object : ChatGenericMediaView.GenericMediaInteraction {
            override fun openMedia(mediaType: MediaType, path: String, index: String, imageView: ZRoundedImageView?, key: String?) {}
            override fun cancelDownload(key: String) {}
            override fun sendAction(index: String, path: String, key: String) {}
            override fun resolveSelection(keyPathProvider: KeyPathProvider, defaultKey: String): Pair<String?, Boolean> = null to false
            override fun resolveText(keyPath: String): String? = null
        }
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = ChatGenericMediaView(context, interaction = interaction)

        // An empty path leaves the tile hidden.
        view.setData(ChatGenericMediaData("1", MediaType.DOCUMENT, fileName = "bill.pdf", isDownloading = false, path = "", key = "k1"))
        assertFalse(view.isVisible)
        // Rebinding the same view with a path shows it again, so the hidden state of the empty
        // bind does not stick.
        view.setData(ChatGenericMediaData("2", MediaType.DOCUMENT, fileName = "menu.pdf", isDownloading = false, path = "/f/menu.pdf", key = "k2"))
        assertTrue(view.isVisible)
    }
}
