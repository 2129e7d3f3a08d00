/*
 * Robolectric tests that bind Gson-parsed JSON into the type 36 and type 39 dish card views and
 * into the image tag row under a card, then read child counts, texts, spans and visibility back
 * from the views. setUp builds a fresh Activity for every test and themes it, so no view or
 * listener state carries over between tests. Taps are driven with performClick and captured
 * through the interaction object passed to the view's constructor.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dish cards (type 36, type 39 on the restaurant card binder) and the image tags under a card. */
@RunWith(RobolectricTestRunner::class)
class DishCardTest {

    /**
     * Rebuilt in setUp before each test; being lateinit, reading it before setUp has run throws.
     */
    private lateinit var activity: Activity
    /**
     * Gson keeps no state between parses here, so one instance serves every test in the class.
     */
    private val gson = Gson()

    @Before
    fun setUp() {
        // Assigned before the Activity or any library view exists, so it is already in place when
        // the tests construct their views.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Applied after setup() but before any view is inflated, so views built later in the tests
        // resolve their attributes against AppTheme.
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun aDishCardShowsTwoTagsWithTheCountOfTheRestAndATapSendsTheBottomAction() {
        // The card carries two click actions, "card" at the top level and "dish" on the bottom
        // container, plus two image tags and five text tags named a to e.
        val data = gson.fromJson(
            """{"click_action":{"type":"card"},
               "top_container":{"image_tag_bottom_container":{"items":[{"title":{"text":"Bestseller"}},{"title":{"text":"New"}}]}},
               "bottom_container":{"title":{"text":"Paneer tikka"},"click_action":{"type":"dish"},
                 "tags":[{"title":{"text":"a"}},{"title":{"text":"b"}},{"title":{"text":"c"}},{"title":{"text":"d"}},{"title":{"text":"e"}}]}}""",
            ImageTextSnippetDataType36::class.java
        )
        // Only the item-click callback writes here; the other overrides are empty, so a stray call
        // to them cannot satisfy the final assertion.
        var clicked: ActionItemData? = null
        val view = ImageTextType36View(activity, interaction = object : ImageTextType36View.ImageTextType36Interaction {
            override fun onType36ItemIncremented(data: ImageTextSnippetDataType36) {}
            override fun onType36ItemDecremented(dataType36: ImageTextSnippetDataType36) {}
            override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36) {}
            override fun onType36ItemClicked(itemData: ActionItemData, data: ImageTextSnippetDataType36, viewMoreElipsis: Boolean) { clicked = itemData }
            override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36) {}
            override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) {}
        })
        view.setData(data)

        val tags = view.findViewById<FlexboxLayout>(R.id.textTagsContainer)
        // Five tags are bound but three children are expected: the first two tags and one overflow
        // counter.
        assertEquals(3, tags.childCount)
        // Worked count: 5 tags minus the 2 shown leaves 3, so the counter reads "+3".
        assertEquals("+3", (tags.getChildAt(2) as ZTextView).text.toString())
        // The two entries in image_tag_bottom_container each become one child of this container.
        assertEquals(2, view.findViewById<LinearLayout>(R.id.image_bottom_left_item_container).childCount)
        view.findViewById<RelativeLayout>(R.id.text_layout_container).performClick()
        // assertSame checks object identity, so the callback must receive the bottom container's
        // parsed "dish" action, not the top-level "card" action and not an equal copy.
        assertSame(data.bottomContainer?.clickAction, clicked)
    }

    @Test
    fun anImageTagTooWideForTheCardKeepsItsFirstLineAndAnEllipsis() {
        val container = LinearLayout(activity)
        val tags = gson.fromJson("""{"items":[{"title":{"text":"Chef's special of the week, slow cooked overnight"}}]}""", ImageTagBottomContainer::class.java)
        // The last argument, 40, is what the title length is checked against below.
        ImageBottomContainerView.populateContainer(container, tags, 40)

        val title = (container.getChildAt(0) as View).findViewById<StaticTextView>(R.id.bottom_container_title).text.toString()
        // The rendered title doubles as the failure message, so a failing run shows the text that
        // was actually produced.
        assertTrue(title, title.endsWith("...") && title.length < 40)
    }

    @Test
    fun aType39CardGetsItsTitleFromTheCardBinderAndStrikesItsOldPrice() {
        // subtitle holds the old price and subtitle2 the new one; only the old price is expected
        // to be struck through.
        val data = gson.fromJson(
            """{"title":{"text":"Thali"},"subtitle":{"text":"₹250"},"subtitle2":{"text":"₹199"}}""",
            ImageTextSnippetDataType39::class.java
        )
        val view = ImageTextSnippetType39View(activity)
        view.setData(data)

        assertEquals("Thali", view.findViewById<StaticTextView>(R.id.title).text.toString())
        // The cast fails with a ClassCastException if subtitle holds plain text, which also fails
        // the test.
        val oldPrice = view.findViewById<ZTextView>(R.id.subtitle).text as android.text.Spanned
        // Exactly one StrikethroughSpan over the whole text rules out both a missing span and a
        // span duplicated by binding twice.
        assertEquals(1, oldPrice.getSpans(0, oldPrice.length, android.text.style.StrikethroughSpan::class.java).size)
    }

    @Test
    fun aType39CardReboundToADishWithABlankOldPriceHidesTheLastOne() {
        val view = ImageTextSnippetType39View(activity)
        // The first binding makes the old price visible.
        view.setData(gson.fromJson("""{"title":{"text":"Thali"},"subtitle":{"text":"₹250"}}""", ImageTextSnippetDataType39::class.java))
        // A whitespace-only subtitle counts as blank, so rebinding the same view must hide the
        // subtitle instead of leaving the earlier price showing.
        view.setData(gson.fromJson("""{"title":{"text":"Dosa"},"subtitle":{"text":" "}}""", ImageTextSnippetDataType39::class.java))

        assertEquals(View.GONE, view.findViewById<ZTextView>(R.id.subtitle).visibility)
    }
}
