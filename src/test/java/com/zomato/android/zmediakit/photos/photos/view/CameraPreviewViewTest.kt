/*
 * Drives one captured-media tile through Robolectric. It binds a video item, taps the tile's cross
 * button, and reads back the duration label, the video info row and which listener callback got
 * the item. It then rebinds the same view with a photo to see the video row hidden again.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.zimageloader.ZImageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tile of the camera's strip of captured media. */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewViewTest {

    @Test
    fun aVideoTileShowsItsLengthInItsLargestUnitAndHandsItsItemToTheListener() {
        // Both hosts get the application before the view is built, so the tile is inflated with
        // them in place.
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ZImageLoader.appContext = app
        val removed = mutableListOf<CameraPreviewItemData>()
        val previewed = mutableListOf<CameraPreviewItemData>()
        val view = CameraPreviewView(ctx = app, interaction = object : CameraPreviewView.CameraPreviewListener {
            override fun onRemoveClicked(item: CameraPreviewItemData) { removed += item }
            override fun onPreviewClicked(item: CameraPreviewItemData) { previewed += item }
        })
        // 125_600 ms is 125.6 seconds, so minutes are the largest whole unit and the label reads
        // 2m.
        val video = CameraPreviewItemData("file:///clip.mp4", PreviewItemDataType.VIDEO, 125_600L)

        view.setData(video)
        // The tap lands on the cross button alone, so only the removal callback should fire.
        view.findViewById<View>(R.id.cross_button).performClick()

        assertEquals("2m", view.findViewById<TextView>(R.id.video_duration).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.video_info).visibility)
        assertEquals(listOf(video), removed)
        // The preview callback stays untouched by a tap on the cross.
        assertEquals(emptyList<CameraPreviewItemData>(), previewed)

        // Binding an image to the same view hides the video row that the earlier bind showed.
        view.setData(CameraPreviewItemData("file:///photo.jpg", PreviewItemDataType.IMAGE))
        assertEquals(View.GONE, view.findViewById<View>(R.id.video_info).visibility)
    }
}
