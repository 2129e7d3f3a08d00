/*
 * Opens the picker activity with Robolectric for a photo upload and works through its view model.
 * Each test takes the adapter's selection listener and taps items as a user would. It then checks
 * the item's isSelected flag, the live selected count and the latest toast. Limits reach the
 * activity as int intent extras. The camera test starts from the adapter too, through
 * CameraOpenListener, and reads back the intent the activity started for a result.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zmediakit.photos.photos.adapter.CameraOpenListener
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.model.Video
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The photo picker: its cell taps and the camera it opens. */
@RunWith(RobolectricTestRunner::class)
class SelectMediaTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        // The picker instance is a shared static, so it is cleared to start each test without one
        // left from an earlier test.
        PhotoPicker.instance = null
    }

    /**
     * setup() takes the activity through create, start and resume, so its view model and adapter
     * exist when a test reaches for them.
     */
    private fun picker(vararg extras: Pair<String, Int>): SelectMediaActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectMediaActivity::class.java)
            .putExtra("source", SelectMediaSource.PHOTO_UPLOAD)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(SelectMediaActivity::class.java, intent).setup().get()
    }

    @Test
    fun aTapPastTheLimitIsRefusedWithItsToast() {
        val activity = picker("maximum_media_select_limit" to 1)
        val handler = activity.viewModel.adapter.photoSelectionListener!!
        val first = Photo("file:///a.jpg")
        val second = Photo("file:///b.jpg")

        // With a limit of 1 the first tap fills the only slot, so the second is refused and the
        // count stays at 1.
        handler.onPhotoClicked(first)
        handler.onPhotoClicked(second)

        assertTrue(first.isSelected)
        assertFalse(second.isSelected)
        assertEquals(1, activity.viewModel.selectedCountLive.value)
        assertEquals("You can select up to 1 items", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aVideoShorterThanTheMinimumIsNotPicked() {
        val activity = picker("min_video_seconds_allowed" to 5)
        // Against a five-second minimum this clip is refused: the tap neither selects it nor
        // changes the count, and a toast names the minimum.
        val video = Video("file:///clip.mp4").apply { duration = 2_000 }

        activity.viewModel.adapter.photoSelectionListener!!.onPhotoClicked(video)

        assertFalse(video.isSelected)
        assertEquals(0, activity.viewModel.selectedCountLive.value)
        assertEquals("Videos must be at least 5 seconds long", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCameraOpensForTheSlotsLeftAndOnlyOnce() {
        val activity = picker("maximum_media_select_limit" to 4)
        // One pick out of a limit of 4 leaves 3 slots.
        activity.viewModel.adapter.photoSelectionListener!!.onPhotoClicked(Photo("file:///a.jpg"))
        val listener = CameraOpenListener(activity.viewModel.adapter)

        listener.onClick(View(activity))

        // The camera is started for a result with request code 1.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, started.requestCode)
        assertEquals(CameraActivity::class.java.name, started.intent.component?.className)
        // limit carries the slots left, 4 − 1 = 3, while max_number_images keeps the full limit of
        // 4.
        assertEquals(3, started.intent.getIntExtra("limit", 0))
        assertEquals(4, started.intent.getIntExtra("max_number_images", 0))
        // canOpenCamera is false once the camera has started, the state a second tap would meet.
        assertFalse(activity.canOpenCamera)
    }
}
