/*
 * Exercises the horizontal overlay renderer on its own, with no child renderers, by creating a
 * view holder, binding data and then sending payloads. The first test checks that list payloads
 * edit the nested adapter's items and write the same list back into the bound data's
 * horizontalListItems. The second binds a row with a background colour and a start margin, then
 * rebinds it with plain data. It expects both to be reset rather than carried over from the
 * earlier bind.
 */
package com.zomato.ui.lib

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SimpleTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer.ListPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import com.zomato.ui.atomiclib.data.ColorData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The overlay list: its row holds the data's items, and list payloads change them in the list and in the data. */
@RunWith(RobolectricTestRunner::class)
class OverlayListRendererTest {

    @Test
    fun listPayloadsChangeTheNestedListAndTheRowsData() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val renderer = HorizontalOverlayRenderer<HorizontalOverlayRvData?>(arrayListOf<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>?>(), null)
        val holder = renderer.createViewHolder(FrameLayout(activity))
        val (a, b, c, d) = listOf("a", "b", "c", "d").map { SimpleTextData(TextData(it)) }
        val data = HorizontalOverlayRvData(items = listOf(a, b))
        renderer.bindItem(data, holder)
        assertEquals(listOf(a, b), holder.adapter.items)

        // Without a position, new items take the place of the list's last row.
        renderer.bindWithPayloads(data, holder, listOf(ListPayload.ItemsSetPayload(listOf(c, d), null)))
        // Trace: with items [a, b], the last row b is replaced by c and d, giving [a, c, d].
        assertEquals(listOf(a, c, d), holder.adapter.items)
        // The bound data is expected to hold the same edited list as the adapter, so a later full
        // bind would show it too.
        assertEquals(listOf(a, c, d), data.horizontalListItems)

        // Payloads are applied in list order: removing index 0 turns [a, c, d] into [c, d], then
        // changing index 1 to b gives [c, b].
        renderer.bindWithPayloads(data, holder, listOf(ListPayload.ItemRemovedPayload(0), ListPayload.ItemChangedPayload(b, 1)))
        assertEquals(listOf(c, b), data.horizontalListItems)
    }

    @Test
    fun aRowBoundAgainWithoutColourOrMarginDropsTheEarlierOnes() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val renderer = HorizontalOverlayRenderer<HorizontalOverlayRvData?>(arrayListOf<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>?>(), null)
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // Captured before any bind, so the reset can be compared with the holder's initial
        // background.
        val before = holder.itemView.background
        val red = activity.getColor(R.color.sushi_red_500)
        // The colour type and tint are expected to resolve to the same value as the red 500 colour
        // resource read above.
        renderer.bindItem(HorizontalOverlayRvData(bgColor = ColorData(type = "red", tint = "500")).apply { marginStart = 40 }, holder)
        assertEquals(red, (holder.itemView.background as android.graphics.drawable.ColorDrawable).color)
        renderer.bindItem(HorizontalOverlayRvData(), holder)
        assertEquals(0, holder.spacingHelper!!.startSpacing)
        // Compares only whether a background is present, not the drawable object itself.
        assertEquals(before == null, holder.itemView.background == null)
        assertNotEquals(red, (holder.itemView.background as? android.graphics.drawable.ColorDrawable)?.color)
    }
}
