/*
 * Parses one pill-list snippet from JSON with Gson into SnippetResponseData. It then checks that
 * the list carries a nested tab header snippet with its own items. Finally it binds the parsed
 * pill to PillSnippetType1VR.PillView and checks the view's title, its selected state and its
 * click callback, so the view is fed the exact object the parser produced.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.cart.pill.PillSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.pill.PillSnippetType1VR
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A page's snippet list: parsed through the snippet parser with its nested snippets, its items bound to their views. */
@RunWith(RobolectricTestRunner::class)
class SnippetListTest {

    @Test
    fun aPillListParsesWithItsHeaderSnippetAndItsPillShowsAndReportsATap() {
        // AtomicLibHost.application is set before any view exists, and the pill view is built on a
        // set-up activity with the app theme applied.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val snippet = Gson().fromJson(
            """{"id":"filters","layout_config":{"snippet_type":"pill_snippet_type_1"},
               "pill_snippet_type_1":{"header":{"type":"tab_snippet_type_3","tab_snippet_type_3":{"id":7,
                 "items":[{"id":"all","title":{"text":"All"},"is_selected":true}]}},
               "items":[{"id":"veg","title":{"text":"Veg only"},"is_selected":true}]}}""",
            SnippetResponseData::class.java
        )
        // snippetData takes the model chosen by the layout_config snippet_type, so this cast
        // throws ClassCastException if the parser picks another model for pill_snippet_type_1.
        val list = snippet.snippetData as SnippetItemListResponse<*>
        val header = list.header?.snippetData as TabSnippetType3Data
        assertEquals(7, header.id)
        assertEquals("All", header.items?.single()?.titleData?.text)

        // single() throws unless exactly one item was parsed, so this line also checks the list
        // length.
        val pill = list.itemList?.single() as PillSnippetType1Data
        var tapped: PillSnippetType1Data? = null
        val view = PillSnippetType1VR.PillView(activity, object : PillSnippetType1VR.PillSnippetType1Interaction {
            override fun onPillSnippetType1Clicked(data: PillSnippetType1Data?) { tapped = data }
        })
        view.setData(pill)
        // Child index 1 is taken to be the title text; any change to the pill's child order breaks
        // this line.
        assertEquals("Veg only", (view.getChildAt(1) as ZTextView).text.toString())
        assertTrue(view.isSelected)
        view.performClick()
        // assertSame checks identity: the callback must pass the bound object itself, not an equal
        // one.
        assertSame(pill, tapped)
    }
}
