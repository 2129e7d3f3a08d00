/*
 * Exercises ZImageLoader against a local MockWebServer and Robolectric views. It checks a
 * successful fetch, a failed fetch, local drawable and vector URIs, and skipped loads for a
 * finished activity. It also checks the request options built for a view and the caching of
 * cross-fade transition options. Network loads run on Glide's own threads, so awaitEnd repeatedly
 * idles the main looper until the Recorder callback reports a bitmap or an error. The server is
 * shut down after every test.
 */
package com.zomato.zimageloader

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.target.Target
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZImageLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fresh server per test instance; tearDown shuts it down after every test.
     */
    private val server = MockWebServer()

    /**
     * Collects the callback's reports: started counts onLoadStarted calls. onError puts a new
     * Exception in place of a null e, so error is always non-null after a failure and awaitEnd
     * stops.
     */
    private class Recorder : ZImageLoader.ImageLoadCallback {
        var started = 0
        var bitmap: Bitmap? = null
        var error: Exception? = null
        override fun onLoadStarted() { started++ }
        override fun onSuccess(result: Bitmap) { bitmap = result }
        override fun onError(e: Exception?, causes: List<*>?) { error = e ?: Exception("failed") }
    }

    @Before
    fun setUp() {
        // Glide's TransformationUtils makes its paints when first touched: here, on the test's
        // thread, rather than on one of Glide's decode threads.
        TransformationUtils.getBitmapDrawableLock()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Encodes a black RGB image of the given size as PNG with the JDK's ImageIO and wraps the
     * bytes in an okio Buffer for a MockResponse body.
     */
    private fun png(width: Int, height: Int): Buffer {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out)
        return Buffer().write(out.toByteArray())
    }

    /**
     * Fixed 8 by 6 layout params give the load a definite target size matching the served PNG.
     */
    private fun imageView() = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(8, 6) }

    /** Runs the main looper until the load reports back (Glide fetches and decodes on its own threads). */
    private fun awaitEnd(recorder: Recorder) {
        // Polls for at most 20 seconds, so a load that never reports ends the loop and the asserts
        // fail instead of the test hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (recorder.bitmap == null && recorder.error == null && System.currentTimeMillis() < deadline) {
            // Idling delivers what Glide posts to the main thread, and the short sleep lets its
            // worker threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs anything posted along with or after the callback before the asserts
        // read view state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anImageUrlIsFetchedAndShownInItsView() {
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(png(8, 6)))
        val view = imageView()
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        val recorder = Recorder()

        ZImageLoader.loadImageWithOptions(view, progress, server.url("/dish.png").toString(), 0, recorder, -2147483647, -2147483647, null, null, null)
        // The progress bar turns visible at once, before the fetch has run.
        assertEquals(View.VISIBLE, progress.visibility)
        awaitEnd(recorder)

        assertNull(recorder.error)
        assertEquals(1, recorder.started)
        // takeRequest confirms the URL's path reached the mock server.
        assertEquals("/dish.png", server.takeRequest().path)
        assertEquals(8, recorder.bitmap!!.width)
        assertNotNull(view.drawable)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun aFailedLoadReportsItsErrorAndHidesTheProgressBar() {
        server.enqueue(MockResponse().setResponseCode(404))
        val progress = ProgressBar(context)
        val recorder = Recorder()

        ZImageLoader.loadImageWithOptions(imageView(), progress, server.url("/gone.png").toString(), 0, recorder, -2147483647, -2147483647, null, null, null)
        awaitEnd(recorder)

        assertNotNull(recorder.error)
        assertNull(recorder.bitmap)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun resourceAndVectorUrisAreShownWithoutAFetch() {
        val view = imageView()
        assertTrue(ZImageLoader.tryLoadVectorUri(view, "vector://" + android.R.drawable.ic_delete))
        assertNotNull(view.drawable)
        assertTrue(!ZImageLoader.tryLoadVectorUri(view, "vector://not-an-id"))
        // An https URL is not treated as a drawable URI. The request count shows that none of
        // these calls reached the mock server.
        assertTrue(!ZImageLoader.tryLoadDrawableUri(view, null, "https://example.com/a.png", 0, null, 0, 0, null, null))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun loadsAgainstAFinishedActivityAreSkipped() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A finished activity counts as destroyed, and so does a null context.
        assertTrue(!ZImageLoader.isContextDestroyed(activity))
        activity.finish()
        assertTrue(ZImageLoader.isContextDestroyed(activity))
        assertTrue(ZImageLoader.isContextDestroyed(null))
        val recorder = Recorder()
        ZImageLoader.loadBitmapWithSize(activity, "https://example.com/a.png", 0, 4, 4, recorder, null)
        // started stays 0, so the load was dropped before onLoadStarted.
        assertEquals(0, recorder.started)
    }

    @Test
    fun wrappingViewsAskForTheOriginalSizeAndTheWrongPlaceholderIdsAreIgnored() {
        val view = ImageView(context).apply { layoutParams = ViewGroup.LayoutParams(-2, -2) }
        val options = ZImageLoader.buildRequestOptions(view, 0, -2147483647, -2147483647)
        // Both layout sizes are WRAP_CONTENT (-2), so the request asks Glide for the image's
        // original size.
        assertEquals(Target.SIZE_ORIGINAL, options.overrideWidth)
        // A placeholder id of 0 is replaced by default_placeholder_color.
        assertEquals(com.application.zomato.partner.dining.R.color.default_placeholder_color, options.placeholderId)
        val fixed = ZImageLoader.buildRequestOptions(imageView(), 0, -2147483647, -2147483647)
        // With the fixed 8 by 6 layout no override is set, and -1 is Glide's unset override width.
        assertEquals(-1, fixed.overrideWidth)
    }

    @Test
    fun crossFadeOptionsAreSharedByDurationAndAForcedFadeIsBuiltOnce() {
        val forced = ZImageLoader.getTransitionOptions(CrossFadeConfig(true, 250, true))
        // A forced fade yields one shared options object whatever the duration: 250 and 900 give
        // the same instance.
        assertSame(forced, ZImageLoader.getTransitionOptions(CrossFadeConfig(true, 900, true)))
        // Non-forced fades are shared by duration, so two separate configs of 400 give the same
        // instance.
        assertSame(ZImageLoader.getTransitionOptions(CrossFadeConfig(duration = 400)), ZImageLoader.getTransitionOptions(CrossFadeConfig(duration = 400)))
        assertTrue(ZImageLoader.isCrossFadeEnabled(CrossFadeConfig(crossFadeEnabled = true)))
        assertTrue(!ZImageLoader.isCrossFadeEnabled(null))
    }
}
