/*
 * Exercises three row snippets against a themed Robolectric activity that setUp builds fresh
 * before every test. The circular switcher is bound through an anonymous ResCardsData on an
 * inflated layout_view_switcher and checked for one child per item, with only the first title
 * visible. Text snippet 3 is checked for one row per vertical subtitle and for its right icon
 * disabling itself once the listener reports that the action's API call has started. Rating
 * snippet 1 is checked for how a star tap turns into a rating and for passing the stars' report
 * label along with it.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.RatingSnippetType1
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.ZRatingSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardsData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularSwitcherContainerImpl
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Row snippets: the circular bottom switcher, text snippet 3 and rating snippet 1. */
@RunWith(RobolectricTestRunner::class)
class RowSnippetsTest {

    /**
     * Assigned in setUp before each test, so no test sees another test's activity.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before any test creates a view from this activity.
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun theCircularSwitcherShowsOneViewPerItemAndTheFirstTitle() {
        // Inflated without a parent; the root serves only as the view tree the switcher fills.
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_view_switcher, null)
        val items = Gson().fromJson("""[{"title":{"text":"Open now"}},{"title":{"text":"2 km away"}}]""", Array<ResBottomContainer>::class.java)
        // ResCardsData is an interface and only bottomImageSubtitle is overridden here, so its
        // other members must have default implementations.
        CircularSwitcherContainerImpl(root).bindData(object : ResCardsData {
            override val bottomImageSubtitle = items.toList()
        })

        val row = root.findViewById<LinearLayout>(R.id.circular_views_switcher)
        // Two items give two children in circular_views_switcher, one per item.
        assertEquals(2, row.childCount)
        val first = row.getChildAt(0).findViewById<ZTruncatedTextView>(R.id.bottom_container_title)
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals("Open now", first.text.toString())
        // The second child's title is GONE, so only one title is visible at a time.
        assertEquals(View.GONE, row.getChildAt(1).findViewById<View>(R.id.bottom_container_title).visibility)
    }

    @Test
    fun textSnippet3ShowsARowPerSubtitleAndItsIconWaitsForTheAction() {
        val data = Gson().fromJson(
            """{"title":{"text":"Good to know"},"vertical_subtitles":[{"text":"Valet parking"},{"text":"Live music","prefix_icon":{"code":"e900"}}],
               "right_icon":{"code":"e901","click_action":{"type":"open"}}}""",
            TextSnippetType3Data::class.java
        )
        val view = TextSnippetType3View(activity, interaction = object : TextSnippetInteraction {
            override fun onTextSnippetType3Click(data: TextSnippetType3Data) {}
            override fun onTextSnippetType3RightIconClick(actionItem: ActionItemData, callback: ActionCallback?) {
                // The listener calls onApiCallStarted inside the click itself; the assertFalse
                // below depends on that call having disabled the icon.
                callback?.onApiCallStarted()
            }
        })
        view.setData(data)

        val rows = view.findViewById<LinearLayout>(R.id.vertical_subtitles_container)
        assertEquals(2, rows.childCount)
        val icon = view.findViewById<View>(R.id.right_icon)
        icon.performClick()
        // The icon stays disabled after the click, so a second tap would be ignored.
        assertFalse(icon.isEnabled)
    }

    @Test
    fun aStarTapReportsTheRatingWithItsReportLabel() {
        val data = Gson().fromJson(
            """{"rating_snippet":{"type":"stars","stars":{"value":2,"analytics_info":{"report_label":"dining_feedback"}}}}""",
            ZRatingSnippetType1Data::class.java
        )
        var reported: Pair<Int, String?>? = null
        val view = RatingSnippetType1(activity, interaction = object : RatingSnippetType1.Interaction {
            override fun onTopRightIconClicked(url: String?) {}
            override fun onBottomButtonClicked(position: Int?, title: String?, actionItemData: ActionItemData?) {}
            override fun onRatingSelected(rating: Int, ratingType: String?) { reported = rating to ratingType }
            override fun onAnimationComplete(animationUrl: String?) {}
        })
        view.setData(data)

        val bar = view.findViewById<FeedbackRatingBar>(R.id.rating_view)
        // Before any tap, the bar shows the bound value of 2.
        assertEquals(2, bar.rating)
        // Child index 3 is the fourth star, and the report below gives 4, so index i maps to
        // rating i + 1.
        bar.getChildAt(3).performClick()
        // The second value is the report label "dining_feedback", not the snippet type "stars".
        assertEquals(4 to "dining_feedback", reported)
    }
}
