/*
 * Creates view holders through several auto-suggest renderers and binds sample data into them in a
 * themed FragmentActivity. Views are then read back through the holders' fields or by id. The text
 * card hides its subtitle when none is given. The recent-searches row adds one ZButton per item in
 * order and shows its clear view for clear_type 0. The generic card colours the query match in its
 * name, shows only the tag it was given, and starts an activity for its deep link on a tap. A card
 * whose image border has an empty colour list still binds its name.
 */
package com.zomato.android.zcommons.search

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.google.gson.Gson
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.renderers.AutoSuggestTextRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestGenericViewHolder
import com.jalmevel.mxdiningv2.app.communicators.ZCommonsCommunicatorImpl
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.robolectric.Shadows.shadowOf
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestTextCardViewHolder
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A generic suggestion highlights the query in its name and its tap opens its deep link; a text suggestion shows its title; a missing subtitle hides its line; the recent searches row shows its searches. */
@RunWith(RobolectricTestRunner::class)
class AutoSuggestRenderersTest {

    @Test
    fun aTextCardShowsItsTitleAndHidesAMissingSubtitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        // Each renderer creates its own holder type; the cast fails if the renderer returns a
        // different holder.
        val renderer = AutoSuggestTextRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as AutoSuggestTextCardViewHolder

        // Only a title is given, so there is no subtitle.
        renderer.bindItem(AutoSuggestTextRenderer.Data(AutoSuggestData.TextCard(title = TextData("Biryani"))), holder)

        assertEquals("Biryani", holder.titleView?.text.toString())
        // With a null subtitle, the subtitle view is GONE rather than left empty.
        assertEquals(View.GONE, holder.subTitleView?.visibility)
    }

    @Test
    fun recentSearchesShowAButtonForEachAndTheClearActionForClearType0() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        // Gson reads the snake_case keys; clear_type 0 is the case checked below, and there are
        // two recent-search items.
        val data = Gson().fromJson(
            """{"heading":{"text":"Recent"},"clear_type":0,"max_lines":1,"items":[
                {"recent_search_data":{"text":{"text":"Pizza"}}},{"recent_search_data":{"text":{"text":"Sushi"}}}]}""",
            AutoSuggestData.RecommendedSearchData::class.java
        )
        val renderer = RecommendedSearchViewRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as RecommendedSearchViewHolder

        renderer.bindItem(RecommendedSearchViewRenderer.Data(data), holder)

        // Reads every child of the flexbox as a ZButton, in layout order.
        val buttons = (0 until holder.flexboxLayout.childCount).map { (holder.flexboxLayout.getChildAt(it) as ZButton).text.toString() }
        assertEquals(listOf("Pizza", "Sushi"), buttons)
        // With clear_type 0, the clear view is visible.
        assertEquals(View.VISIBLE, holder.clearView.visibility)
    }

    @Test
    fun aGenericSuggestionHighlightsTheQueryShowsItsRightTagAndItsTapOpensItsDeepLink() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        // The tap's deep link is started through this communicator.
        FeedCommunicatorHolder.communicator = ZCommonsCommunicatorImpl()
        // A right tag is set and no bottom tag, which the visibility checks below depend on.
        val card = AutoSuggestData.GenericCard(
            name = TextData("Pizza Palace"),
            subText = TextData("Italian, 2 km"),
            rightTag = TagData(tagText = TextData("NEW")),
            clickAction = ActionItemData("deeplink", DeeplinkActionData("example-dining-merchant://res_page_v2?res_id=101", null, null, null)),
        )
        val renderer = AutoSuggestionGenericRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as AutoSuggestGenericViewHolder

        // The query "pIz" differs in case from the name's "Piz", so a match at offset 0 shows that
        // matching ignores case.
        renderer.bindItem(AutoSuggestionGenericRenderer.Data(card, ASAditionalInfo(Version.LITE, "pIz")), holder)

        val title = holder.itemView.findViewById<android.widget.TextView>(R.id.title)
        assertEquals("Pizza Palace", title.text.toString())
        val span = (title.text as Spanned).getSpans(0, title.text.length, ForegroundColorSpan::class.java).single()
        // The one coloured span runs from 0 to 3, the length of the query, covering "Piz".
        assertEquals(0 to 3, (title.text as Spanned).getSpanStart(span) to (title.text as Spanned).getSpanEnd(span))
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.rightTopTag).visibility)
        // No bottom tag is set on the card, so that view is GONE.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.bottomTag).visibility)

        holder.itemView.performClick()

        // The next started activity's data is exactly the deeplink URL from the click action.
        assertEquals("example-dining-merchant://res_page_v2?res_id=101", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aGenericSuggestionWhoseImageBorderHasNoColoursStillShowsItsName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AtomicLibHost.application = activity.application
        ResourceUtils.context = activity.application
        FeedCommunicatorHolder.communicator = ZCommonsCommunicatorImpl()
        // The border has an empty colour list, and no query or tags are set.
        val card = AutoSuggestData.GenericCard(
            name = TextData("Pizza Palace"),
            image = ImageData(url = "https://example.org/p.png", border = Border(colors = emptyList())),
        )
        val renderer = AutoSuggestionGenericRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as AutoSuggestGenericViewHolder

        // Only the card is passed; the additional info is left out.
        renderer.bindItem(AutoSuggestionGenericRenderer.Data(card), holder)

        // Binding finishes and the name still shows despite the empty border colour list.
        assertEquals("Pizza Palace", holder.itemView.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
