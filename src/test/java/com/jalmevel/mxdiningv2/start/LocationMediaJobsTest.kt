package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.application.zomato.partner.dining.R
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer

/**
 * The media kit's jobs on MxDiningApp against the stand-in server, each screen opened as its caller
 * opens it, online and signed in through the server.
 */
@RunWith(RobolectricTestRunner::class)
class LocationMediaJobsTest {
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var userId = 0

    /** Online, as a device would be, and signed in with a code the server sent. */
    @Before
    fun signIn() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val number = "9811122233"
        val http = OkHttpClient()
        fun post(vararg fields: Pair<String, String>) = http.newCall(
            Request.Builder().url(server.baseUrl + "login/phone")
                .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        post("number" to number)
        val session = post("number" to number, "otp" to server.lastCodeFor(number)!!)
        val token = session["access_token"].asString
        BasePreferencesManager.putString("zomato_access_token", token)
        userId = server.sessions[token]!!
    }

    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aPreviewedPhotoIsRotatedAndSavedInPlaceOfTheOriginal() {
        PhotoPicker.instance = null
        val picked = ArrayList(listOf("first", "second").map { name ->
            val file = File(app.filesDir, "$name.jpg")
            file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Photo(Uri.fromFile(file).toString()).apply { isSelected = true }
        })
        // As the write-review form's photo row opens it (WriteReviewViewBridge.setPhotoList).
        val preview = open(MediaPreviewActivity::class.java, Intent(app, MediaPreviewActivity::class.java)
            .putExtra("source", SelectMediaSource.WRITE_REVIEW_PHOTO_ROW)
            .putExtra("selected_media_photo_list", picked)
            .putExtra("scroll_index", 0))
        waitFor("the two photos") { views(preview.binding.recyclerView).count { it is NitroTextView } == 2 }

        views(preview.binding.recyclerView).filterIsInstance<NitroTextView>().first().performClick()
        val edit = shadowOf(preview).nextStartedActivityForResult
        assertEquals(picked[0].imageUri, edit.intent.getStringExtra("original_path"))
        val editor = open(EditPhotoActivity::class.java, edit.intent)
        editor.findViewById<View>(R.id.edit_photo_rotate).performClick()
        editor.findViewById<View>(R.id.edit_photo_done).performClick()
        shadowOf(preview).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        val newPath = shadowOf(editor).resultIntent.getStringExtra("new_path")!!
        val selected = preview.viewModel.getPhotoPicker().selectedPhotos!!
        assertEquals(setOf(picked[1].imageUri, newPath), selected.keys)
        val rotated = BitmapFactory.decodeFile(newPath)
        assertEquals(20 to 40, rotated.width to rotated.height)
    }
}
