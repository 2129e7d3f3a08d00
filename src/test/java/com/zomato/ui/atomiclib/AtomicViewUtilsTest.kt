/*
 * Tests the view helpers that turn server data into view state: an icon appended to text as a
 * coloured span, TextData applied to a text view, and ImageData loaded into an image view. The
 * library's host application is set before each test. A MockWebServer serves one small PNG for the
 * image test and is shut down after each test.
 */
package com.zomato.ui.atomiclib

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.appendIconText
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AtomicViewUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One server per test instance. It answers only the responses that a test enqueues.
     */
    private val server = MockWebServer()

    @Before
    fun host() {
        // The library's helpers read this host application, so it must be set before any helper
        // runs.
        AtomicLibHost.application = context
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun anAppendedIconTakesItsOwnColourAndNoIconLeavesTheText() {
        // The arguments are the icon, the text, the size, the text colour (black) and the icon
        // colour (red). The icon goes after the text with one space between them.
        val text = appendIconText(context, "\uE901", "Menu", 40f, android.graphics.Color.BLACK, android.graphics.Color.RED, null) as android.text.Spanned
        assertEquals("Menu \uE901", text.toString())
        // Index 5 is the icon character ("Menu" has 4 letters, plus the space), and only that
        // character carries the red foreground span.
        assertEquals(android.graphics.Color.RED, text.getSpans(5, 6, android.text.style.ForegroundColorSpan::class.java).single().foregroundColor)
        // With no icon, the text comes back unchanged and has no trailing space.
        assertEquals("Menu", appendIconText(context, null, "Menu", 40f, android.graphics.Color.BLACK, android.graphics.Color.RED, null).toString())
    }

    @Test
    fun textDataShowsItsTextInItsColourAndNoDataHidesTheView() {
        val view = ZTextView(context)
        // The colour name and tint resolve to the matching palette resource, here red at tint 500.
        AtomicViewUtils.setTextData(view, TextData("Table for two", color = ColorData(type = "red", tint = "500")))
        assertEquals("Table for two", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(ContextCompat.getColor(context, R.color.sushi_red_500), view.currentTextColor)

        // Applying empty text hides the view and also clears what it was showing before.
        AtomicViewUtils.applyTextData(view, ZTextData.create(13, TextData("")))
        assertEquals(View.GONE, view.visibility)
        assertEquals("", view.text.toString())
    }

    @Test
    fun imageDataIsFetchedIntoItsViewAndABlankUrlHidesIt() {
        val out = ByteArrayOutputStream()
        // An 8 by 6 RGB image encoded as PNG in memory serves as the response body.
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out)
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray())))
        // The layout params match the image size, so the loader has a definite target size.
        val view = ZRoundedImageView(context).apply { layoutParams = ViewGroup.LayoutParams(8, 6) }

        AtomicViewUtils.setImageOrHide(view, ImageData(url = server.url("/dish.png").toString()))
        // The image loads asynchronously, so the test idles the main looper in a loop until a
        // drawable appears or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(view.drawable)
        assertEquals(View.VISIBLE, view.visibility)
        // The recorded request path confirms the view fetched the URL it was given.
        assertEquals("/dish.png", server.takeRequest().path)

        // A URL of only whitespace counts as blank and hides the view.
        AtomicViewUtils.setImageOrHide(view, ImageData(url = " "))
        assertEquals(View.GONE, view.visibility)
    }
}
