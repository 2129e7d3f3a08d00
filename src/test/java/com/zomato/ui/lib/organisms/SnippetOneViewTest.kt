/*
 * Exercises ImageTextSnippetType34View on a themed Robolectric activity. One test wires both click
 * callbacks and checks which placeholder lines setData keeps. The other checks the image's percent
 * width when the data has only a title. Both tests get their context from activity(), which sets
 * the two application hooks before the view exists.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.ImageTextSnippetType34View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.zimageloader.ZImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Snippets that stood under two names and now have one view: the first commit's. */
@RunWith(RobolectricTestRunner::class)
class SnippetOneViewTest {

    /**
     * Each test gets its activity from here, so AtomicLibHost and ZImageLoader both hold the
     * application context before any view is made.
     */
    private fun activity(): Activity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ZImageLoader.appContext = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aType34CardReportsItsTapsAndKeepsLinesOnlyForTextOrMinLines() {
        // The lists record every callback, so the asserts can check both how many calls arrived
        // and which objects they carried.
        val cards = mutableListOf<V2ImageTextSnippetDataType34>()
        val strips = mutableListOf<V2ImageTextSnippetDataType34BottomContainer>()
        val view = ImageTextSnippetType34View(activity(), interaction = object : ImageTextSnippetType34View.ImageTextSnippetType34Interaction {
            override fun onImageTextSnippetDataType34Clicked(snippetData: V2ImageTextSnippetDataType34) { cards += snippetData }
            override fun onImageTextSnippetDataType34BottomContainerClicked(bottomContainer: V2ImageTextSnippetDataType34BottomContainer) { strips += bottomContainer }
        })
        val data = Gson().fromJson(
            """{"title":{"text":"Thali"},"subtitle_min_lines":2,"bottom_container":{"title":{"text":"Book"}}}""",
            V2ImageTextSnippetDataType34::class.java
        )
        view.setData(data)
        // A click on the card root and one on the bottom container should each reach only their
        // own callback: cards ends with exactly the one data, strips with exactly its bottom
        // container.
        view.performClick()
        view.findViewById<View>(R.id.bottom_container).performClick()
        assertEquals(listOf(data), cards)
        assertSame(data.bottomContainer, strips.single())
        // With subtitle_min_lines 2, placeholder lines within the minimum are expected INVISIBLE,
        // which keeps their space, and the third GONE, which frees it; the title placeholder stays
        // INVISIBLE with a title present.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.dummy_title).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.dummy_subtitle1).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.dummy_subtitle3).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bottomTitle).visibility)
    }

    @Test
    fun aType34CardWithoutVisibleCardsGivesItsImageAFractionOfTheCardWidth() {
        val view = ImageTextSnippetType34View(activity())
        view.setData(Gson().fromJson("""{"title":{"text":"Thali"}}""", V2ImageTextSnippetDataType34::class.java))

        val params = view.findViewById<View>(R.id.image).layoutParams as ConstraintLayout.LayoutParams
        // The delta 0f demands the exact float; the JSON has no cards field, which is the case
        // under test.
        assertEquals(0.475f, params.matchConstraintPercentWidth, 0f)
    }
}
