/*
 * Robolectric tests checking that taps on several image-text snippets, and on a type 30 row built
 * through its view renderer, reach the interaction callback with the exact data or button object
 * that was bound. Each test gets a fresh themed Activity from the activity() helper, which also
 * sets the host and image-loader contexts. The type 23 test binds twice on one view: the first
 * image is expandable and changes its own state on tap, and the second is plain and reports the
 * tap.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextType23ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.ImageTextV2Type69Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.ImageTextV3Type21View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextActionListener
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import com.zomato.zimageloader.ZImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageTextOwnClicks2Test {

    /**
     * Every call builds a new themed Activity; both contexts are assigned before it is built, so
     * they are in place for any view made from it, and calling the helper again just reassigns
     * them.
     */
    private fun activity(): Activity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ZImageLoader.appContext = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aV2Type23ImageTapTogglesAnExpandableImageAndReportsAnyOtherImage() {
        val taps = mutableListOf<Pair<V2ImageTextSnippetDataType23?, Boolean>>()
        val view = V2ImageTextSnippetView(activity(), interaction = object : ImageTextType23ClickListener {
            override fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, isIncrement: Boolean) {
                taps += type to isIncrement
            }
        })
        // should_expand marks this image as expandable, which is expected to change how a tap on
        // it is handled.
        val expandable = Gson().fromJson(
            """{"title":{"text":"Dish"},"image":{"url":"https://example.com/a.png","should_expand":true}}""",
            V2ImageTextSnippetDataType23::class.java
        )
        view.setData(expandable)
        // Tapping an expandable image is expected to toggle isExpanded from its default to true on
        // the data object itself.
        view.findViewById<android.view.View>(R.id.image).performClick()
        assertEquals(true, expandable.imageData?.isExpanded)
        // Toggling must not reach the callback; the list is still empty at this point.
        assertEquals(0, taps.size)

        // Same title and image URL but no should_expand, so the image is plain.
        val plain = Gson().fromJson("""{"title":{"text":"Dish"},"image":{"url":"https://example.com/a.png"}}""", V2ImageTextSnippetDataType23::class.java)
        // The same view is rebound, so the image tap must now follow the new data instead of the
        // earlier expandable state.
        view.setData(plain)
        view.findViewById<android.view.View>(R.id.image).performClick()
        // Exactly one pair, the plain data with isIncrement false, shows that the expandable tap
        // added nothing and the plain tap was reported once.
        assertEquals(listOf<Pair<V2ImageTextSnippetDataType23?, Boolean>>(plain to false), taps)
    }

    @Test
    fun aType30RowTapReportsTheRowBoundLast() {
        val clicked = mutableListOf<ImageTextSnippetDataType30?>()
        val renderer = ImageTextViewRendererType30(object : ImageTextActionListener {
            override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) { clicked += type }
        })
        // The FrameLayout serves only as the parent for inflating the holder; the holder is never
        // attached to it.
        val holder = renderer.createViewHolder(FrameLayout(activity()))
        val data = Gson().fromJson("""{"title":{"text":"Wallet"},"image":{"url":"https://example.com/w.png"}}""", ImageTextSnippetDataType30::class.java)
        // Data is bound through the holder, the way a list adapter would bind it, before any tap.
        holder.bindData(data)
        holder.itemView.performClick()
        assertEquals(1, clicked.size)
        // The reported object must be the instance passed to bindData.
        assertSame(data, clicked[0])
    }

    @Test
    fun aV2Type58ButtonTapReportsTheButtonItShows() {
        val taps = mutableListOf<ButtonData?>()
        val view = ZV2ImageTextSnippetType58(activity(), interaction = object : ZV2ImageTextSnippetType58.ZV2ImageTextSnippetType58Interaction {
            override fun v2ImageTextSnippetType58ButtonClick(buttonData: ButtonData?) { taps += buttonData }
        })
        val data = Gson().fromJson("""{"title":{"text":"Brunch"},"button":{"text":"Book","click_action":{"type":"deeplink"}}}""", V2ImageTextSnippetDataType58::class.java)
        view.setData(data)
        // The tap goes to the snippet's first child, not to the snippet itself, so the listener is
        // expected there.
        view.getChildAt(0).performClick()

        // The button object parsed from the JSON is handed back itself, not a rebuilt ButtonData.
        assertSame(data.buttonData, taps.single())
    }

    @Test
    fun aV2Type69SnippetTapReportsItsData() {
        val taps = mutableListOf<V2ImageTextSnippetDataType69?>()
        val view = ImageTextV2Type69Snippet(activity(), interaction = object : ImageTextV2Type69Snippet.ImageTextV2Type69SnippetInteraction {
            override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) { taps += data }
        })
        val data = Gson().fromJson("""{"title":{"text":"Buffet"},"click_action":{"type":"deeplink"}}""", V2ImageTextSnippetDataType69::class.java)
        view.setData(data)
        // A tap on the snippet root reports the whole bound data, not only its click_action.
        view.performClick()

        assertSame(data, taps.single())
    }

    @Test
    fun aV3Type21SnippetTapReportsItsData() {
        val taps = mutableListOf<V3ImageTextSnippetDataType21?>()
        val view = ImageTextV3Type21View(activity(), interaction = object : ImageTextV3Type21View.ImageTextV3Type21ViewInteraction {
            override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, incrementState: Boolean) { taps += type }
        })
        val data = Gson().fromJson("""{"title":{"text":"Dessert"},"click_action":{"type":"deeplink"}}""", V3ImageTextSnippetDataType21::class.java)
        view.setData(data)
        // The interface also passes an incrementState flag, but this test checks only the data
        // object.
        view.performClick()

        // single() fails both when no tap is reported and when one tap is reported twice.
        assertSame(data, taps.single())
    }
}
