/*
 * Renders data rows through the UI lib's view renderers inside a real RecyclerView under
 * Robolectric and checks the views they bind. Before each test, showList builds one activity,
 * adapter and list, and registers listeners that record deeplinks and text taps into the shared
 * lists. Each test then hands data to the adapter, calls settle so the rows get laid out, and
 * reads them back through row. The section header and image-text type 26 tests skip the list and
 * bind straight into a holder made by the renderer.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.utils.rv.viewrenderer.TabularSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import androidx.recyclerview.widget.PagerSnapHelper
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicatorWithCount
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalSnapVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26Data
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType26VR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The UI lib's renderers showing their rows in a list, as the screens join them. */
@RunWith(RobolectricTestRunner::class)
class UiLibRenderersTest {

    /**
     * Recreated by showList before each test, so rows from one test never carry over into the
     * next.
     */
    private lateinit var list: RecyclerView
    private lateinit var adapter: UniversalAdapter
    /**
     * Filled by the title renderer's listener; the title test compares it against the one deeplink
     * it expects.
     */
    private val deeplinks = mutableListOf<String?>()
    /**
     * Filled by the text renderer's onTextClicked with the bound data, so a test can check which
     * item a tap reported.
     */
    private val tappedTexts = mutableListOf<ZTextViewItemRendererData?>()

    @Before
    fun showList() {
        // Set before the renderers and the list are built, so anything in them that reads this
        // host finds the test application.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Applies the app theme to the activity the list's rows are inflated into.
        activity.setTheme(R.style.AppTheme)
        // The adapter gets five renderers, and each test's data is shown by whichever of them
        // matches its type, so a test with a new row type needs its renderer added here.
        // HorizontalSnapVR takes renderers for the rail's own items. EmptySnippetVR is cast to the
        // generic form that list needs, and it binds the EmptySnippetData pages the rail test
        // uses.
        adapter = UniversalAdapter(arrayListOf(TabularSnippetType1VR(), EmptySnippetVR(), TitleVR(object : SnippetInteractionListener {
            override fun fireDeeplink(deeplink: String?) { deeplinks.add(deeplink) }
        }), ZTextViewItemVR(object : ZTextViewItemVR.Interaction {
            override fun onTextClicked(view: android.view.View, data: ZTextViewItemRendererData?) { tappedTexts.add(data) }
            // Taps on the text's parent are not recorded.
            override fun onTextParentClicked(view: android.view.View, data: ZTextViewItemRendererData?) {}
        }), HorizontalSnapVR(arrayListOf<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>(
            @Suppress("UNCHECKED_CAST") (EmptySnippetVR() as BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>)))))
        list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = this@UiLibRenderersTest.adapter
        }
        // Fixed 1080 by 1920 bounds give the list a size, so a layout pass creates holders for its
        // rows.
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))
    }

    /**
     * Runs posted work, measures and lays the list out at the content size, then runs any work
     * posted during layout. Without this, findViewHolderForAdapterPosition finds no holders right
     * after setItems.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fails with a null error when the position has no holder, which is what happens if settle was
     * not called first.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aTabularSnippetFromItsJsonShowsItsItemsWithDividersAndItsFooter() {
        val json = """{"items":[{"title":{"text":"Guests"},"subtitle1":{"text":"4"}},
            {"title":{"text":"Time"},"subtitle1":{"text":"8 PM"}}],"footer_subtitle":{"text":"Table 12"}}"""
        // Gson fills the network model from the JSON keys, and fromNetworkData turns it into the
        // data the renderer binds.
        val network = Gson().fromJson(json, TabularSnippetType1Data::class.java)
        adapter.setItems(listOf(ZTabularSnippetType1Data.fromNetworkData(network)))
        settle()

        val card = row(0)
        // The text of footer_subtitle lands in the footer view.
        assertEquals("Table 12", card.findViewById<TextView>(R.id.footer).text.toString())
        val items = card.findViewById<FlexboxLayout>(R.id.itemsLayout)
        // Two items with one divider between them.
        assertEquals(3, items.childCount)
        // Children alternate item, divider, item, so index 0 is the first item ("Guests") and
        // index 2 is the second ("8 PM").
        assertEquals("Guests", items.getChildAt(0).findViewById<TextView>(R.id.item_title).text.toString())
        assertEquals("8 PM", items.getChildAt(2).findViewById<TextView>(R.id.item_subtitle).text.toString())
    }

    @Test
    fun eachSpacerTakesItsOwnHeightAndColour() {
        // Read so the expected height of the dp-based row is computed from the same density the
        // renderer sees.
        val density = ApplicationProvider.getApplicationContext<android.app.Application>().resources.displayMetrics.density
        adapter.setItems(
            listOf(
                EmptySnippetData(height = 12, snippetBgColor = ColorData(type = "red", tint = "500")),
                EmptySnippetData(heightInPx = 30, snippetBgColor = ColorData(type = "green", tint = "500")),
            )
        )
        settle()

        // height is in dp and becomes pixels through density, so at density 2 the 12 would be 24
        // px. heightInPx is used as it is, giving 30.
        assertEquals((12 * density).toInt(), row(0).layoutParams.height)
        assertEquals(30, row(1).layoutParams.height)
        // Each spacer's background is a GradientDrawable whose colour comes from the ColorData
        // type and tint, here red 500 and green 500.
        val first = (row(0).background as GradientDrawable).color!!.defaultColor
        val second = (row(1).background as GradientDrawable).color!!.defaultColor
        assertEquals(list.context.getColor(R.color.sushi_red_500), first)
        assertEquals(list.context.getColor(R.color.sushi_green_500), second)
    }

    @Test
    fun aTitleRowShowsItsTitleAndItsRightButtonOpensTheButtonsDeeplink() {
        val button = ButtonData(text = "See all").apply {
            // The deeplink has spaces on both ends and the expected value below has none, so the
            // test also checks that it reaches the listener trimmed.
            clickAction = ActionItemData(ActionItemData.TYPE_DEEPLINK, DeeplinkActionData(" zomato://offers ", null, null, null))
        }
        adapter.setItems(listOf(TitleRvData(titleData = TextData("Offers near you"), rightButton = button)))
        settle()

        assertEquals("Offers near you", row(0).findViewById<TextView>(R.id.titleTv).text.toString())
        // A tap on the right button goes through the button's click action to fireDeeplink on the
        // listener given in showList.
        row(0).findViewById<android.view.View>(R.id.seeAllTV).performClick()
        assertEquals(listOf("zomato://offers"), deeplinks)
    }

    @Test
    fun aTextRowShowsItsTwoLinesOnItsColourAndATapOnItsTextReachesItsInteraction() {
        // The form the app's list builds for a text snippet: top and bottom texts, and bgColor.
        val text = ZTextViewItemRendererData(
            topData = ZTextViewItemData(text = ZTextData.create(25, TextData("Dinner for two"))),
            bottomData = ZTextViewItemData(text = ZTextData.create(13, TextData("Tonight, 8 PM"))),
            containerColor = ColorData(type = "red", tint = "500")
        )
        adapter.setItems(listOf(text))
        settle()

        // Reads every child of the row as a TextView, in order, so the top text must come before
        // the bottom one and the row may hold no other children.
        val texts = (0 until (row(0) as ViewGroup).childCount).map { ((row(0) as ViewGroup).getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Dinner for two", "Tonight, 8 PM"), texts)
        // containerColor red 500 becomes a plain ColorDrawable background, unlike the spacer's
        // GradientDrawable.
        assertEquals(list.context.getColor(R.color.sushi_red_500), (row(0).background as android.graphics.drawable.ColorDrawable).color)
        (row(0) as ViewGroup).getChildAt(0).performClick()
        // The tap on the top text reports the whole renderer data, not just its top line.
        assertEquals(listOf(text), tappedTexts)
    }

    @Test
    fun aPagedSnapRailShowsItsPagesWithOneIndicatorPerPageTheFirstSelected() {
        // Eight spacer pages of height 40, each bound by the EmptySnippetVR passed to
        // HorizontalSnapVR.
        val pages = ArrayList<UniversalRvData>((1..8).map { EmptySnippetData(height = 40) })
        val rail = HorizontalSnapRvData(items = pages, snapHelper = PagerSnapHelper()).apply {
            // Only pagingConfig is set; its dot indicator type is what makes the rail show its
            // dots indicator.
            layoutData = LayoutData(null, null, null, null, null, null, null, null, visibleCards = null,
                horizontalScrollSpeedRatio = null, maxScrollOffset = null, pagingConfig = PagingConfig(indicatorType = "dot"))
        }
        adapter.setItems(listOf(rail))
        settle()

        // The rail's inner list holds all eight pages.
        assertEquals(8, row(0).findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        val dots = row(0).findViewById<ViewPager2OverflowIndicatorWithCount>(R.id.dotsBottomIndicator)
        assertEquals(android.view.View.VISIBLE, dots.visibility)
        // There is one indicator per page, so the count is eight even though not every dot is
        // drawn.
        assertEquals(8, dots.indicator.count)
        // The first page's dot is drawn; the pages past the six shown are hidden until the row scrolls.
        assertTrue(dots.indicator.indicatorSizes[0] > 0)
        assertEquals(0, dots.indicator.indicatorSizes[7])
    }

    @Test
    fun aSectionHeaderShowsItsIconRowAgainAfterARowWithoutOne() {
        // Built outside the list so one holder can be bound twice in a row, as when a recycled
        // holder is reused.
        val renderer = SectionHeaderVR()
        val holder = renderer.createViewHolder(android.widget.FrameLayout(list.context))
        // The top row as a first header with an icon left it in this holder.
        holder.flowLayout = com.zomato.ui.atomiclib.molecules.FlowLayout(list.context)
        renderer.bindItem(SectionHeaderVR.Data(SectionHeaderData(title = TextData("Menu"))), holder)
        // A header with no icon hides the icon row.
        assertEquals(android.view.View.GONE, holder.flowLayout!!.visibility)
        renderer.bindItem(SectionHeaderVR.Data(SectionHeaderData(title = TextData("Offers"), icon = IconData(code = "e900"))), holder)
        // Binding a header with an icon into the same holder shows the row again.
        assertEquals(android.view.View.VISIBLE, holder.flowLayout!!.visibility)
    }

    @Test
    fun anImageTextType26RowShowsItsTitleAndSubtitleEachInItsOwnLine() {
        // Bound directly into a holder, without the list.
        val renderer = V2ImageTextSnippetType26VR()
        val holder = renderer.createViewHolder(android.widget.FrameLayout(list.context))
        renderer.bindItem(V2ImageTextSnippetType26Data(title = TextData("Chef's table"), subtitle = TextData("Seats 8")), holder)
        // The title and subtitle go to separate views, tvTitle and tvSubtitle.
        assertEquals("Chef's table", holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Seats 8", holder.itemView.findViewById<TextView>(R.id.tvSubtitle).text.toString())
    }
}
