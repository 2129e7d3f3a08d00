/*
 * Checks in Robolectric that a type-6 text snippet view shows its expandable description
 * collapsed. It then checks that a tap on the view expands that description and hands the bound
 * data to the interaction callback. The data is parsed from JSON with Gson and passed through
 * fromNetworkData, bound with setData, and then the view itself is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextSnippetType6ViewTest {

    @Test
    fun aTapShowsTheWholeExpandableDescriptionAndReportsTheSnippet() {
        // Given the application context before any library view is made in this test.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The app theme is applied to the started activity before the snippet is built from it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        var reported: ZTextSnippetType6Data? = null
        val view = TextSnippetType6View(activity, interaction = object : TextSnippetType6View.TextSnippetType6ViewInteraction {
            override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) { reported = data }
        })
        val data = ZTextSnippetType6Data.fromNetworkData(Gson().fromJson(
            """{"title":{"text":"Menu"},"expandable_description":{"text":"Starters, mains and desserts"}}""",
            TextSnippetType6Data::class.java
        ))
        view.setData(data)
        // Child 3 is taken to be the description, so the test depends on the child order the view
        // builds.
        val description = view.getChildAt(3) as ZTextView
        assertEquals("Starters, mains and desserts", description.text.toString())
        // Collapsed, the description is capped at two lines.
        assertEquals(2, description.maxLines)

        view.performClick()

        assertTrue(data.isExpanded)
        // Int.MAX_VALUE is the line cap once expanded, so the whole text can show.
        assertEquals(Int.MAX_VALUE, description.maxLines)
        // assertSame: the callback gets the very object passed to setData, not an equal one.
        assertSame(data, reported)
    }
}
