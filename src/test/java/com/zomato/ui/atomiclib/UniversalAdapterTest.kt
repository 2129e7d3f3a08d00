/*
 * Tests UniversalAdapter with two renderers: one for buttons and one for input fields. Before each
 * test, a RecyclerView is placed in an activity at 1080 by 1920. settle() idles the main looper
 * and forces a measure and layout, so holders are created and bound before the test inspects them.
 * Button taps are recorded in taps. The last two tests drive load-more, covering when the loader
 * row is added and removed and how many times the next page is requested.
 */
package com.zomato.ui.atomiclib

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.molecules.InputType2Field
import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.InputTextViewRendererType2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniversalAdapterTest {

    /**
     * No renderer accepts this type, which makes it the case of an item with no renderer.
     */
    private class UnknownRow : UniversalRvData

    /**
     * The button listener writes each tapped action's type here, so tests can check which action a
     * tap delivered.
     */
    private val taps = ArrayList<String?>()
    private lateinit var list: RecyclerView
    private lateinit var adapter: UniversalAdapter

    @Before
    fun showList() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme must be set before the renderers inflate any layout that uses theme
        // attributes.
        activity.setTheme(R.style.AppTheme)
        val listener = object : ZButtonActionListener {
            override fun onActionItemClicked(actionItemData: ActionItemData?, shouldDismissOnClick: Boolean) { taps.add(actionItemData?.actionType) }
        }
        // Each renderer handles its own data type, and the adapter picks a renderer for each item
        // by that type.
        adapter = UniversalAdapter(arrayListOf(ZButtonItemVR(listener), InputTextViewRendererType2()))
        list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = this@UniversalAdapterTest.adapter
        }
        // A fixed content size gives the list room to lay out every row used in these tests.
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1920))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idling first applies any posted adapter updates. Measure and layout then bind the visible
     * rows, and a second idle runs work posted while binding, such as a load-more request.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails the test if no holder was laid out at that position.
     */
    private fun field(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView as InputType2Field

    @Test
    fun aListOfMixedItemsShowsEachWithItsRenderer() {
        adapter.setItems(
            listOf(
                ZInputType2Data(id = "name", title = TextData("Name"), hint = TextData("Your name")),
                ZButtonItemRendererData(ZButtonItemData(text = TextData("Save"), action = ActionItemData("remove_filter"))),
                ZInputType2Data(id = "phone", title = TextData("Phone"), text = "98765"),
            )
        )
        settle()

        assertEquals(3, list.childCount)
        assertEquals("Your name", field(0).editText.hint.toString())
        assertEquals("98765", field(2).editText.text.toString())
        val button = (list.findViewHolderForAdapterPosition(1) as ZButtonViewHolder).zButton.getButton()
        assertEquals("Save", button.text.toString())
        // Two items of the same data type share a view type, and the button item gets a different
        // one.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
        assertTrue(adapter.getItemViewType(0) != adapter.getItemViewType(1))

        (list.findViewHolderForAdapterPosition(1) as ZButtonViewHolder).zButton.performClick()
        assertEquals(listOf<String?>("remove_filter"), taps)
    }

    @Test
    fun anItemNoRendererTakesLeavesAnEmptySpaceAndTheRestShows() {
        // The first item has no renderer, yet the list must still show the second item.
        adapter.setItems(listOf(UnknownRow(), ZInputType2Data(title = TextData("Name"))))
        settle()

        // An item that no renderer accepts is shown as an empty Space, so the positions of the
        // other rows do not shift.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView is Space)
        assertEquals("Name", (field(1).getChildAt(0) as android.widget.TextView).text.toString())
    }

    @Test
    fun nearingTheEndAsksForTheNextPageOnceWhileItLoads() {
        var asked = 0
        // hasMoreItems always returns true, so only the adapter's loading state can stop repeated
        // requests.
        adapter.setLoadMoreHandler(object : UniversalAdapter.LoadMoreHandler {
            override fun getLoadMoreView(context: Context): BaseLoadMoreView = object : BaseLoadMoreView(context) {
                override fun showLoader() = Unit
                override fun showError(message: String?) = Unit
            }
            override fun onLoadMore(o: Any?) { asked++ }
            override fun hasMoreItems() = true
        })
        adapter.setItems(listOf(ZInputType2Data(title = TextData("Name")), ZInputType2Data(title = TextData("Phone"))))
        // Settling twice makes a second chance to ask for a page. The count must stay at 1 because
        // the first request is still loading.
        settle()
        settle()

        assertEquals(1, asked)
        assertTrue(adapter.isLoading())
        // While loading, a loader row is appended after the two real items at position 2.
        assertTrue(adapter.getItemAt(2) is UniversalLoadMoreRenderer.LoadMoreRendererData)

        adapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        // Marking the request FINISHED removes the loader row, leaving only the two real items.
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun aListFilledAgainShowsTheLoaderRowWhenTheNextPageIsAsked() {
        // Loading starts before any items exist, the list is then filled, and loading starts
        // again. The loader row must appear after the new items at position 1.
        adapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
        adapter.setItems(listOf(ZInputType2Data(title = TextData("Name"))))
        adapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
        assertTrue(adapter.getItemAt(1) is UniversalLoadMoreRenderer.LoadMoreRendererData)
    }
}
