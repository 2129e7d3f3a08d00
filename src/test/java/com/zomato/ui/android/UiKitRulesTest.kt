/*
 * Robolectric tests for several rules of the UI kit: hex colour parsing, how a check label reacts
 * to a group that refuses a change, how a flow layout wraps rows, and the item offsets set by the
 * grid and list spacing decorations, plus how a listener click span draws. Each RecyclerView test
 * measures and lays out its list at exact pixel sizes, so the children have known positions before
 * anything reads them. Two private helpers supply the rows: Row passes spacing values through
 * RecyclerItem, and FixedSizeAdapter produces blank views of one fixed size.
 */
package com.zomato.ui.android

import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.layout.flowlayoutmanager.FlowLayoutManager
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewAdapter
import com.zomato.ui.android.recyclerView.BetweenSpacingDecoration
import com.zomato.ui.android.recyclerView.GridItemDecorator
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ListenerClickSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the UI kit's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class UiKitRulesTest {
    /**
     * All tests build their views against the application context that Robolectric provides.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun hexColoursAreReadWithOrWithoutTheirHashAndNothingElseIsAColour() {
        // A six-digit hex without the hash parses to the same colour as the platform parser gives
        // with the hash, and an eight-digit value keeps its alpha byte.
        assertEquals(Color.parseColor("#FF5722"), CommonLib.parseColor("FF5722"))
        assertEquals(Color.parseColor("#80FF5722"), CommonLib.parseColor("#80FF5722"))
        // Text that cannot be parsed, an empty string and null all give 0, which is a fully
        // transparent colour, and none of them throws.
        assertEquals(0, CommonLib.parseColor("not a colour"))
        assertEquals(0, CommonLib.parseColor(""))
        assertEquals(0, CommonLib.parseColor(null))
    }

    @Test
    fun checkLabelKeepsItsStateWhenItsGroupRefusesAndWhenSetFromCode() {
        // The label is bound to an item whose isOn flag must follow the label's checked state, as
        // the asserts below require.
        val item = UiKitJobsTest.Item()
        val label = ZCheckLabel(context, ZCheckLabel.TYPE_RADIO, item)
        var told = 0
        // A radio group refuses to uncheck its checked label.
        label.setOnCheckChangeListener(object : ZCheckLabel.OnCheckChangeListener<UiKitJobsTest.Item> {
            // The listener refuses any change while the label is checked, so a click on a checked
            // label must leave it checked.
            override fun canChangeState(label: ZCheckLabel<UiKitJobsTest.Item>) = !label.checked
            override fun onChecked(label: ZCheckLabel<UiKitJobsTest.Item>) { told++ }
            override fun onUnchecked(label: ZCheckLabel<UiKitJobsTest.Item>) { told++ }
        })

        // Setting the state from code must not call the listener, so told stays 0. The click that
        // follows is refused because the label is already checked.
        label.setChecked(true)
        label.performClick()
        assertTrue(label.checked && item.isOn)
        assertEquals(0, told)

        // Once the label is disabled, a state set from code still applies to both the label and
        // the item, and the click still produces no callback.
        label.isEnabled = false
        label.setChecked(false)
        label.performClick()
        assertFalse(label.checked || item.isOn)
        assertEquals(0, told)
    }

    @Test
    fun flowLayoutStartsANewRowWhenTheNextItemDoesNotFit() {
        val list = RecyclerView(context)
        list.layoutManager = FlowLayoutManager()
        list.adapter = FixedSizeAdapter(5, 40, 10)
        // An exact 100 by 100 spec gives the flow layout a fixed width to wrap against.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)

        val origins = (0 until list.childCount).map { list.getChildAt(it).let { child -> child.left to child.top } }
        // With 40-pixel-wide items in a 100-pixel row, two items fit (0 and 40). A third would end
        // at 120, so it starts a new row 10 pixels down, and the fifth item begins a third row at
        // top 20.
        assertEquals(listOf(0 to 0, 40 to 0, 0 to 10, 40 to 10, 0 to 20), origins)
    }

    @Test
    fun gridTilesShareTheGapsEquallyAndTheEdgesGetAFullGap() {
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 2)
        // Four 40 by 40 tiles in two columns inside a list 200 pixels wide.
        list.adapter = FixedSizeAdapter(4, 40, 40)
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 400)
        // The gap is read from the same dimension resource the decorator is expected to use, so
        // the test holds whatever that value is.
        val gap = context.resources.getDimensionPixelOffset(R.dimen.nitro_side_padding)

        // Each offset uses a fresh decorator and a fresh State, measured against the child that is
        // already laid out at that position.
        val offsets = (0 until 4).map { position ->
            Rect().also { GridItemDecorator().getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State()) }
        }
        // Outer edges get a full gap and the shared inner edge gets half from each side, for
        // example left gap and right gap/2 in column 0. The tile in the second row gets a top
        // offset of 0, so the gap between rows is not doubled.
        assertEquals(Rect(gap, gap, gap / 2, gap), offsets[0])
        assertEquals(Rect(gap / 2, gap, gap, gap), offsets[1])
        assertEquals(Rect(gap, 0, gap / 2, gap), offsets[2])
    }

    @Test
    fun listGapsComeFromTheItemWhereItSetsThemAndFromTheListElsewhere() {
        val list = RecyclerView(context)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // The holders are plain 100 by 10 views, so every spacing value comes from the data items
        // through RecyclerItem.
        val adapter = object : RecyclerViewAdapter() {
            override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int) =
                RecyclerViewHolder<RecyclerItem?, Nothing>(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 10) }, null)
        }
        // The first row sets no spacing at all. The second row sets only its bottom (3) and left
        // (5) spacing.
        adapter.setData(listOf(Row(), Row(bottom = 3, left = 5)))
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)

        val offsets = (0 until 2).map { Rect().also { rect -> BetweenSpacingDecoration(8).getItemOffsets(rect, list.getChildAt(it), list, RecyclerView.State()) } }
        // A row with no spacing of its own gets the decoration's 8 on top and bottom and 0 on the
        // sides. A row that sets any spacing uses only its own values, and the sides it leaves
        // unset become 0.
        assertEquals(Rect(0, 8, 0, 8), offsets[0])
        assertEquals(Rect(5, 0, 0, 3), offsets[1])
    }

    /**
     * Each spacing defaults to the SPACING_NOT_SET sentinel, which marks that side as not set by
     * the item.
     */
    private class Row(val bottom: Int = RecyclerItem.SPACING_NOT_SET, val left: Int = RecyclerItem.SPACING_NOT_SET) : RecyclerItem {
        override fun getType() = 0
        override fun getBottomSpacing() = bottom
        override fun getLeftSpacing() = left
    }

    /**
     * Produces count blank views of the same fixed size. Binding does nothing, because only the
     * geometry matters.
     */
    private class FixedSizeAdapter(val count: Int, val itemWidth: Int, val itemHeight: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = count
    }

    @Test
    fun aListenerSpanIsUnderlinedAndTakesItsColourOnlyWhenItHasOne() {
        // The link colour is set to blue so the test can see whether the span overrides the paint
        // colour.
        val coloured = TextPaint().apply { linkColor = Color.BLUE }
        // A span with a non-zero colour underlines the text and paints it in that colour.
        ListenerClickSpan(Color.RED, null).updateDrawState(coloured)
        assertTrue(coloured.isUnderlineText)
        assertEquals(Color.RED, coloured.color)

        val plain = TextPaint().apply { linkColor = Color.BLUE }
        // A colour of 0 means the span has no colour of its own, so the paint takes its link
        // colour instead.
        ListenerClickSpan(0, null).updateDrawState(plain)
        assertEquals(Color.BLUE, plain.color)
    }
}
