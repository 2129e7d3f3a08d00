/*
 * Starts CameraActivity with the limit and max_number_images extras and checks two things. First,
 * its PreviewView is driven by the activity's own CameraX controller. Second, tapping a picture in
 * the captured strip opens a MediaPreviewFragment. The second test feeds the strip through the
 * view model's selected-paths LiveData with the URI of an empty file.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.zimageloader.ZImageLoader
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera screen: its preview runs on CameraX, set up from the app's manifest. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @Test
    fun theCameraScreenHandsItsPreviewToCameraX() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        // As the picker's camera cell opens it (CameraOpenListener).
        val intent = Intent(app, CameraActivity::class.java).putExtra("limit", 3).putExtra("max_number_images", 4)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()

        val preview = camera.findViewById<PreviewView>(R.id.camera_preview)
        // assertSame checks identity: the preview's controller is the very controller object the
        // activity wraps.
        assertSame(camera.cameraController!!.cameraController, preview.controller)
        // CameraX finds its default (Camera2) configuration and starts.
        assertNotNull(ProcessCameraProvider.getInstance(app).get(10, TimeUnit.SECONDS))
    }

    @Test
    fun aPictureTappedInTheCapturedStripOpensItsPreview() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        // Unlike the first test, this one also gives the image loader the application, since it
        // shows a picture.
        ZImageLoader.appContext = app
        val intent = Intent(app, CameraActivity::class.java).putExtra("limit", 3).putExtra("max_number_images", 4)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // An empty file is enough, because only its file URI string is used.
        val picture = File(app.cacheDir, "photo_1.jpg").apply { writeBytes(ByteArray(0)) }

        camera.viewModel!!.selectedPathsLive.value = arrayListOf(Uri.fromFile(picture).toString())
        val strip = camera.mediaRecyclerView!!
        // Measuring and laying out the strip at a fixed 1080 by 300 makes the RecyclerView create
        // its first child, which getChildAt(0) needs.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 1080, 300)
        strip.getChildAt(0).findViewById<View>(R.id.image_view).performClick()
        // Idling lets the fragment transaction started by the click run before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails on zero or several preview fragments, and a non-null view shows that the
        // fragment's view was created.
        assertNotNull(camera.supportFragmentManager.fragments.filterIsInstance<MediaPreviewFragment>().single().view)
    }
}
