/*
 * Builds one AlbumSelectView row over a video PhotoPicker and a handler whose presenter's screen
 * activity is the chooser activity, then taps the row. The picker's observer collects the statuses
 * to show what the tap broadcast.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Album
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumSelectHandler
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.zimageloader.ZImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A row of the album chooser. */
@RunWith(RobolectricTestRunner::class)
class AlbumSelectViewTest {

    @Test
    fun tappingAnAlbumMakesItThePickersAlbumReloadsTheGridAndClosesTheChooser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both hosts get the application before any view or image load is made.
        AtomicLibHost.application = app
        ZImageLoader.appContext = app
        val chooser = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = PhotoPicker.getInstance(app, MediaType.VIDEOS)
        val statuses = mutableListOf<Any?>()
        picker.addObserver { _, status -> statuses += status }
        val screen = object : PhotosScreenView { override val activity = chooser }
        val view = AlbumSelectView(app, null, AlbumSelectHandler(AlbumSelectHandler.Presenter(picker, screen)))

        // An album count of 3 with type VIDEOS renders as 3 videos.
        view.setData(Album("Camera", "file:///a.mp4", 3, MediaType.VIDEOS))
        view.performClick()

        assertEquals("3 videos", view.findViewById<TextView>(R.id.albumPhotoCount).text.toString())
        assertEquals("Camera", picker.selectedAlbum)
        // The tap notified the observer exactly once.
        assertEquals(listOf<Any?>(4), statuses)
        // The tap also finishes the screen's activity.
        assertTrue(chooser.isFinishing)
    }
}
