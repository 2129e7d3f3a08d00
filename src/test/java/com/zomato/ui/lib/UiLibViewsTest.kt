package com.zomato.ui.lib

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UiLibViewsTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** A row view that shows the text it is bound to. */
    private class TextRow(context: Context) : TextView(context), DataBindable<String> {
        override fun setData(data: String?) {
            text = data
        }
    }

    @Test
    fun aHolderBindsItsDataIntoItsView() {
        val row = TextRow(context)
        val holder = SimpleViewHolder<String>(row)
        holder.setData("Table for two")
        assertEquals(row, holder.itemView)
        assertEquals("Table for two", row.text.toString())
    }

    @Test
    fun aLayoutCollapsesAndExpandsOnceAtATime() {
        val layout = ZExpandCollapseLayout(context).apply {
            addView(View(context), android.widget.LinearLayout.LayoutParams(100, 40))
            layoutParams = android.view.ViewGroup.LayoutParams(100, 40)
        }
        assertTrue(layout.isExpanded)
        // Expanding an expanded layout does nothing.
        layout.expand()
        assertEquals(ZExpandCollapseLayout.AnimType.NONE, layout.curAnimation)
        layout.collapse()
        assertFalse(layout.isExpanded)
        assertEquals(ZExpandCollapseLayout.AnimType.COLLAPSE, layout.curAnimation)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(0, layout.layoutParams.height)
    }

    @Test
    fun aTapOnTheMidTitleOpensAndClosesItsList() {
        val mid = MultiLineTextSnippetDataType6.MidContainerData(
            isExpanded = 0,
            title = TextData("2 more items"),
            textList = listOf(MultiLineTextSnippetDataType6.TextItem(TextData("Paneer tikka")))
        )
        val snippet = MultiLineTextSnippetType6(context)
        snippet.setData(MultiLineTextSnippetDataType6(midContainer = mid))
        val list = snippet.findViewById<View>(R.id.item_container)
        assertEquals(View.GONE, list.visibility)
        snippet.findViewById<View>(R.id.tv_mid_title).performClick()
        assertEquals(1, mid.isExpanded)
        assertEquals(View.VISIBLE, list.visibility)
        snippet.findViewById<View>(R.id.tv_mid_title).performClick()
        assertEquals(0, mid.isExpanded)
    }
}
