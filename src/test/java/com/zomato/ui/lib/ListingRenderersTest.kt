/*
 * Puts two snippet rows into a RecyclerView through a universal adapter holding several view
 * renderers, and checks that each row shows its title and sends its tap to a shared handler. The
 * adapter picks a renderer per item from the list it was given. Only the image-text type 2 and
 * text type 11 renderers receive the handler, and the test feeds one item of each of those two
 * types. After setItems the main looper is idled and the list is measured and laid out, so both
 * view holders exist before they are looked up.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextType2View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType3VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType4VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType11VR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The generic listing's snippet rows, in a list as the listing page joins them to its handler. */
@RunWith(RobolectricTestRunner::class)
class ListingRenderersTest {

    /**
     * Implements both interaction interfaces and appends whatever each callback receives, so one
     * list records the taps of both rows in the order they happened.
     */
    private class Handler : ImageTextType2View.ImageTextType2ViewInteraction, TextSnippetType11View.Interaction {
        val tapped = mutableListOf<Any?>()
        override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) { tapped.add(type) }
        override fun onRatingInfoClicked(actionData: ActionItemData?) { tapped.add(actionData) }
    }

    @Test
    fun anImageTextRowAndARatedTextRowShowTheirTitlesAndReportTheirTapsToTheHandler() {
        // Set before any view is inflated, for library code that reads the application from this
        // holder.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val handler = Handler()
        val adapter = UniversalAdapter(arrayListOf(SnippetType1VR(), SnippetType2VR(handler), SnippetType3VR(), SnippetType4VR(), TextSnippetType11VR(handler)))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))

        // Kept in a variable so the final assertion can check that the rated row hands over this
        // exact object.
        val info = ActionItemData("open_sheet")
        val card = ImageTextSnippetDataType2(clickAction = ActionItemData("deeplink"), titleData = TextData("Your documents"))
        val rated = ZTextSnippetType11Data.fromNetworkData(TextSnippetType11Data(TextData("Service"), null, null, ButtonData().apply { clickAction = info }, null))
        adapter.setItems(listOf(card, rated))
        shadowOf(Looper.getMainLooper()).idle()
        // Without a measure and layout pass, RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        val cardRow = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val ratedRow = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The card row's title is taken as its first direct TextView child.
        assertEquals("Your documents", (0 until cardRow.childCount).map { cardRow.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString())
        assertEquals("Service", ratedRow.findViewById<TextView>(R.id.title).text.toString())
        cardRow.performClick()
        ratedRow.findViewById<android.view.View>(R.id.topRightButton).performClick()
        // The card row reports its whole data object, while the rated row's top-right button
        // reports the button's click action rather than the row's data.
        assertEquals(listOf(card, info), handler.tapped)
    }
}
