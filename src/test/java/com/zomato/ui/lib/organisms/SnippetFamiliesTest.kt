/*
 * Binds one snippet from each family in a themed activity and checks the text shown, view
 * visibility and listener calls. Data is decoded with Gson from JSON written with the server's
 * snake_case keys. For the table and text snippet 9, the decoded network object is first converted
 * with that type's fromNetworkData before setData. The texts helper walks the view tree
 * depth-first and collects the text of every ZTextView, so tests can compare text in on-screen
 * order without naming each id. setUp rebuilds the activity before every test, while one Gson
 * instance is shared because decoding keeps no state between calls.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ZV2ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.TextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Item
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2ItemView
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each snippet family: its data read from the server's JSON keys, bound to its view, shown; a tap reaches its listener. */
@RunWith(RobolectricTestRunner::class)
class SnippetFamiliesTest {

    private lateinit var activity: Activity
    /**
     * One decoder serves all tests; Gson can be reused across fromJson calls.
     */
    private val gson = Gson()

    @Before
    fun setUp() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    /**
     * Children are visited in index order, so results follow the view tree's order. Visibility is
     * not checked, so hidden or empty ZTextViews are collected too, and callers filter what they
     * need.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ZTextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTableShowsEachCellWithDividersBetweenAndItsFooter() {
        // The items array contains a null entry between real cells, and the last cell has no
        // subtitle1.
        val network = gson.fromJson(
            """{"items":[{"title":{"text":"4"},"subtitle1":{"text":"Guests"}},null,{"title":{"text":"8 pm"},"subtitle1":{"text":"Time"}},
               {"title":{"text":"T12"}}],"footer_subtitle":{"text":"Show this at the door"}}""",
            TabularSnippetType1Data::class.java
        )
        val view = TabularSnippetType1(activity)
        // The network object is converted before binding; the view takes only the converted type.
        view.setData(ZTabularSnippetType1Data.fromNetworkData(network))

        val row = view.findViewById<FlexboxLayout>(R.id.itemsLayout)
        // Three cells (the null one is dropped) and a divider between each two.
        assertEquals(5, row.childCount)
        // Empty texts are removed first. Cell titles and subtitles come in cell order, and the
        // footer comes last.
        assertEquals(listOf("4", "Guests", "8 pm", "Time", "T12", "Show this at the door"), texts(view).filter { it.isNotEmpty() })
        // Cells sit at indexes 0, 2 and 4 with dividers at 1 and 3, so index 4 is the "T12" cell,
        // whose missing subtitle1 leaves its subtitle GONE.
        assertEquals(View.GONE, row.getChildAt(4).findViewById<ZTextView>(R.id.item_subtitle).visibility)
    }

    @Test
    fun anOrderRowWithoutAnImageKeepsItsPlaceOnlyWhenItHasAStartMargin() {
        val item = gson.fromJson("""{"title":{"text":"Paneer tikka"},"subtitle":{"text":"x 2"}}""", OrderHistorySnippetType2Item::class.java)
        // The same item is bound to two views that differ only in hasStartMargin.
        val aligned = OrderHistorySnippetType2ItemView(activity, hasStartMargin = true).apply { setItemDetails(item) }
        val plain = OrderHistorySnippetType2ItemView(activity).apply { setItemDetails(item) }
        assertEquals("Paneer tikka", aligned.titleView.text.toString())
        assertEquals("x 2", aligned.subtitleView.text.toString())
        // INVISIBLE still takes up layout space while GONE does not, so only the view with a start
        // margin keeps the image's space.
        assertEquals(View.INVISIBLE, aligned.imageView.visibility)
        assertEquals(View.GONE, plain.imageView.visibility)
    }

    @Test
    fun anImageTextSnippetShowsItsTextsAndReportsATap() {
        val data = gson.fromJson(
            """{"title":{"text":"Rooftop"},"subtitle":{"text":"Open till 1 am"},"click_action":{"type":"deeplink"}}""",
            V2ImageTextSnippetDataType1::class.java
        )
        val tapped = ArrayList<V2ImageTextSnippetDataType1?>()
        val view = ZV2ImageTextSnippetType1(activity, interaction = object : ZV2ImageTextSnippetType1.ZV2ImageTextSnippetType1Interaction {
            override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) { tapped.add(type) }
        })
        view.setData(data)
        // The list is exact, so the view holds no other ZTextView, not even an empty one.
        assertEquals(listOf("Rooftop", "Open till 1 am"), texts(view))
        // With a click_action bound, the view itself is clickable.
        assertTrue(view.isClickable)
        view.performClick()
        // The tap hands the listener the bound data object itself.
        assertSame(data, tapped.single())
    }

    @Test
    fun aHeaderShowsItsTitleAndHidesWhatItLacks() {
        val data = gson.fromJson("""{"title":{"text":"Tonight"},"click_action":{"type":"deeplink"}}""", HeaderSnippetDataType6::class.java)
        var tapped: HeaderSnippetDataType6? = null
        val view = HeaderSnippetType6View(activity, interaction = object : HeaderSnippetType6View.HeaderSnippetType6ViewInteraction {
            override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) { tapped = data }
        })
        view.setData(data)
        // Only direct children are searched, and shown keeps their child order.
        val shown = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ZTextView>()
        assertEquals("Tonight", shown[0].text.toString())
        // The second direct ZTextView, which the JSON gives no text, is GONE.
        assertEquals(View.GONE, shown[1].visibility)
        // A tap on the whole view reaches the bottom container callback with the bound data.
        view.performClick()
        assertSame(data, tapped)
    }

    @Test
    fun aRatingSnippetShowsItsStarsAndReportsTheTappedOneWithoutTakingIt() {
        val network = gson.fromJson(
            """{"title":{"text":"Rate your table"},"rating_snippet":{"type":"bar","bar":{"value":3.0}}}""",
            TextSnippetType9Data::class.java
        )
        val tapped = ArrayList<Int>()
        val view = ZTextSnippetType9(activity, interaction = object : ZTextSnippetType9.Interaction {
            override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) { tapped.add(rating) }
        })
        view.setData(ZTextSnippetType9Data.fromNetworkData(network))
        assertTrue(texts(view).contains("Rate your table"))
        assertEquals(View.VISIBLE, view.ratingBar.visibility)
        assertEquals(3, view.ratingBar.rating)
        // Child index 3 is the fourth star.
        view.ratingBar.getChildAt(3).performClick()
        // The listener hears the fourth star; the bar keeps the rating it was given.
        assertEquals(listOf(4), tapped)
        // The bar still shows 3, so changing the rating is left to whoever handles the callback.
        assertEquals(3, view.ratingBar.rating)
    }

    @Test
    fun aCurvedImageTextSnippetShowsItsTitleAndHandsItsButtonTapOn() {
        val data = gson.fromJson(
            """{"title":{"text":"Book a table"},"button":{"text":"Reserve"},"curve_indent":40.0}""",
            V3ImageTextSnippetDataType16::class.java
        )
        val tapped = ArrayList<V3ImageTextSnippetDataType16>()
        val view = V3ImageTextSnippetType16(activity, listener = object : V3ImageTextSnippetType16.ButtonClickListener {
            override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16) { tapped.add(data) }
        })
        view.setData(data)
        // titleView is nullable; a missing view yields "null" here rather than an exception.
        assertEquals("Book a table", view.titleView?.text.toString())
        // The !! makes the test throw if the snippet has no button.
        view.button!!.performClick()
        assertSame(data, tapped.single())
    }

    @Test
    fun aSnackbarDrawsAPartialBorderOfOneColour() {
        val data = gson.fromJson(
            """{"title":{"text":"Table ready"},"border":{"colors":[{"name":"red","tint":"500"}],"config":{"bottom":false}}}""",
            SnackbarSnippetDataType3::class.java
        )
        val view = SnackbarSnippetType3(activity)
        view.setData(data)
        // Measuring, laying out and drawing into a real bitmap runs the border drawing code; the
        // test fails if any of these steps throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 200)
        view.draw(Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)))
        // The JSON gives one colour, yet two are expected afterwards, so binding or drawing adds
        // an entry to the bound data's own colour list.
        assertEquals(2, data.border?.colors?.size)
    }

    @Test
    fun aBookmarkToggleFlipsOnTapAndNamesItsSource() {
        // The toggle starts unselected.
        val data = gson.fromJson("""{"toggle_type":"bookmark","is_selected":false}""", ToggleButtonData::class.java)
        val heard = ArrayList<Pair<Boolean?, String>>()
        val button = ZButton(activity)
        // SnippetInteraction is implemented with only onToggleInteracted, so its other members
        // must have default implementations; "res_42" is the source id that comes back with each
        // report.
        ToggleButtonHelper.bindToggleButton(button, data, object : SnippetInteraction {
            override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) { heard.add(data?.isSelected to sourceId) }
        }, "res_42")
        // Binding makes the button visible.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The first tap reports true, so the selection is flipped before the listener is called,
        // and the source id is passed back unchanged.
        assertEquals(listOf(true to "res_42"), heard)
        button.performClick()
        // The second tap flips the same data object back to false, so the helper changes the bound
        // ToggleButtonData in place.
        assertEquals(false, data.isSelected)
    }
}
