/*
 * Checks TabSnippetView's selection. A user tap, made with select(), is expected to move the
 * isSelected flag in the bound items, update currentSelectedIdx and call the listener. A tab bound
 * as selected is expected to stay selected through attach and layout without calling the listener.
 * The first test works on a detached view; the second sets the view as an activity's content and
 * idles the main looper, so work done on attach runs.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetItemDataType1
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabSnippetViewTest {

    @Test
    fun tappingATabMarksItSelectedUnmarksTheOldOneAndTellsTheListener() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // Holds the item and position the listener got; null means it was not called.
        var clicked: Pair<BaseTabSnippetItem?, Int?>? = null
        val listener = object : TabSnippetListener {
            override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
                clicked = item to position
            }
        }
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = TabSnippetView(context, listener = listener)
        val items = listOf(
            DmxTabSnippetItemDataType1(isSelected = true, titleData = TextData("Today")),
            DmxTabSnippetItemDataType1(isSelected = false, titleData = TextData("Tomorrow"))
        )
        // The items list is kept so the test can read the isSelected flags the view writes back
        // into these same objects.
        view.setData(DmxTabSnippetDataType1(items = items))

        // select() on tab 1 stands for a user's tap, which the view is expected to turn into a
        // listener call with item 1 and position 1.
        view.getTabAt(1)!!.select()

        assertEquals(items[1] to 1, clicked)
        // The flags live in the items themselves: index 0 was true and becomes false, and index 1
        // becomes true.
        assertEquals(listOf(false, true), items.map { it.isSelected })
        assertEquals(1, view.currentSelectedIdx)
    }

    @Test
    fun aTabBoundAsSelectedStaysSelectedOnceTheViewIsShown() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // Stays null unless the listener is called.
        var clicked: Int? = null
        val listener = object : TabSnippetListener {
            override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
                clicked = position
            }
        }
        // Unlike the first test, a real activity is used, so the view gets attached to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val view = TabSnippetView(context, listener = listener)
        val items = listOf(
            DmxTabSnippetItemDataType1(isSelected = false, titleData = TextData("Today")),
            DmxTabSnippetItemDataType1(isSelected = true, titleData = TextData("Tomorrow"))
        )
        // Item 1 is bound as selected and item 0 is not, so the view has to select tab 1 while
        // binding.
        view.setData(DmxTabSnippetDataType1(items = items))

        // Attaching and idling runs layout and posted work, which must not reset the selection to
        // tab 0 or count as a tap.
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        // Null shows that the selection made while binding did not reach the listener.
        assertEquals(null, clicked)
        assertEquals(listOf(false, true), items.map { it.isSelected })
        assertEquals(1, view.selectedTabPosition)
    }
}
