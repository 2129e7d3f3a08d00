package com.zomato.android.zcommons.search

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.google.gson.Gson
import com.zomato.android.zcommons.search.renderers.AutoSuggestTextRenderer
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestTextCardViewHolder
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.a_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A text suggestion shows its title; a missing subtitle hides its line; the recent searches row shows its searches. */
@RunWith(RobolectricTestRunner::class)
class AutoSuggestRenderersTest {

    @Test
    fun aTextCardShowsItsTitleAndHidesAMissingSubtitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        a_2.a = activity.application
        ResourceUtils.context = activity.application
        val renderer = AutoSuggestTextRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as AutoSuggestTextCardViewHolder

        renderer.bindItem(AutoSuggestTextRenderer.Data(AutoSuggestData.TextCard(title = TextData("Biryani"))), holder)

        assertEquals("Biryani", holder.titleView?.text.toString())
        assertEquals(View.GONE, holder.subTitleView?.visibility)
    }

    @Test
    fun recentSearchesShowAButtonForEachAndTheClearActionForClearType0() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        a_2.a = activity.application
        ResourceUtils.context = activity.application
        val data = Gson().fromJson(
            """{"heading":{"text":"Recent"},"clear_type":0,"max_lines":1,"items":[
                {"recent_search_data":{"text":{"text":"Pizza"}}},{"recent_search_data":{"text":{"text":"Sushi"}}}]}""",
            AutoSuggestData.RecommendedSearchData::class.java
        )
        val renderer = RecommendedSearchViewRenderer()
        val holder = renderer.createViewHolder(FrameLayout(activity)) as RecommendedSearchViewHolder

        renderer.bindItem(RecommendedSearchViewRenderer.Data(data), holder)

        val buttons = (0 until holder.flexboxLayout.childCount).map { (holder.flexboxLayout.getChildAt(it) as ZButton).text.toString() }
        assertEquals(listOf("Pizza", "Sushi"), buttons)
        assertEquals(View.VISIBLE, holder.clearView.visibility)
    }
}
