/*
 * Two Robolectric cases bind JSON-parsed V3ImageTextSnippetType34Data to a
 * ZV3ImageTextSnippetType34 and read its title, instructionContainer and scrollView fields
 * directly. The second case binds twice to one view. It checks that a bind without subtitle items
 * removes the rows an earlier bind added and hides the strip.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The image text v3 type 34 snippet: its title, tag and instruction strip from JSON; a tap reaches its listener. */
@RunWith(RobolectricTestRunner::class)
class InstructionStripTest {

    /**
     * setUp rebuilds this before each test, so every case gets a fresh themed activity.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun eachInstructionShowsItsIconAndTextAndATapReportsTheSnippet() {
        // Two subtitle items, and only the first gives its icon a size, 14.
        val data = Gson().fromJson(
            """{"title":{"text":"Leave at the door"},"tag":{"title":{"text":"New"}},
               "subtitle_items":[{"icon":{"code":"e92d","size":14},"title":{"text":"Ring once"}},
                                 {"icon":{"code":"e93a"},"title":{"text":"No call"}}]}""",
            V3ImageTextSnippetType34Data::class.java
        )
        var tapped: V3ImageTextSnippetType34Data? = null
        val view = ZV3ImageTextSnippetType34(activity, interaction = object : V3ImageTextInteraction {
            override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) { tapped = data }
        })
        view.setData(data)

        assertEquals("Leave at the door", view.title.text.toString())
        // The size is checked on the parsed data, which shows that the nested size key reaches
        // iconData.
        assertEquals(14, data.subtitleItemsData?.first()?.iconData?.size)
        // An icon and its text per instruction.
        assertEquals(4, view.instructionContainer.childCount)
        // Children alternate icon and text, two per item, so two items give four children, and
        // index 3 is the second item's text.
        assertEquals("No call", (view.instructionContainer.getChildAt(3) as ZTextView).text.toString())
        assertEquals(View.VISIBLE, view.scrollView.visibility)

        view.performClick()
        assertSame(data, tapped)
    }

    @Test
    fun withoutInstructionsTheStripIsHiddenAndEarlierRowsAreCleared() {
        val gson = Gson()
        val view = ZV3ImageTextSnippetType34(activity)
        view.setData(gson.fromJson("""{"subtitle_items":[{"title":{"text":"Ring once"}}]}""", V3ImageTextSnippetType34Data::class.java))
        // The second bind has no subtitle_items at all. The view is reused, so rows from the first
        // bind would stay unless setData removes them.
        view.setData(gson.fromJson("""{"title":{"text":"Plain"}}""", V3ImageTextSnippetType34Data::class.java))

        assertEquals(0, view.instructionContainer.childCount)
        assertEquals(View.GONE, view.scrollView.visibility)
    }
}
